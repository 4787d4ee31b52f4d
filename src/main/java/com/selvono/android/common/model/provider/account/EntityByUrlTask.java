/*
 * Loader behind EntityProvider.updateArea, passing the url string to the UserProvider's updateArea
 * and returning the wrapper it yields.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class EntityByUrlTask extends BaseLoader
{
	final EntityProvider provider;
	private final String url;
    EntityByUrlTask(EntityProvider provider,Activity activity, Callback callback,String url)
    {
        super(activity, callback);
        this.provider = provider;
        this.url = url;
        
    }
    @Override
    public Object doInBackground()
    {
    	return fetchEntityByUrl();
    }
    public EntityWrapper fetchEntityByUrl(){
    	// The string is not parsed as a URL here; the dao receives it exactly as given.
    	return provider.dao.updateArea(url);
    }
}

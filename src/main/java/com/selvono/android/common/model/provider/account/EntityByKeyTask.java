/*
 * Loader behind EntityProvider.updateEmail that forwards the key string to the UserProvider's
 * updateEmail and returns the resulting wrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class EntityByKeyTask extends BaseLoader
{
	final EntityProvider provider;
	private final String key;
    EntityByKeyTask(EntityProvider provider,Activity activity, Callback callback,String key)
    {
        super(activity, callback);
        this.provider = provider;
        this.key = key;
        
    }
    @Override
    public Object doInBackground()
    {
    	return fetchEntityByKey();
    }
    public EntityWrapper fetchEntityByKey(){
    	// Nothing here validates the string's format; the dao gets it exactly as the caller passed
    	// it.
    	return provider.dao.updateEmail(key);
    }
}

/*
 * Loader behind EntityProvider.updatePost: it forwards the title string to the UserProvider's
 * updatePost and returns whatever wrapper comes back, null included.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class EntityByTitleTask extends BaseLoader
{
	final EntityProvider provider;
	private final String title;
    EntityByTitleTask(EntityProvider provider,Activity activity, Callback callback,String title)
    {
        super(activity, callback);
        this.provider = provider;
        this.title = title;
        
    }
    @Override
    public Object doInBackground()
    {
    	return fetchEntityByTitle();
    }
    public EntityWrapper fetchEntityByTitle(){
    	// The string reaches the dao unchanged; nothing here checks for null or empty text.
    	return provider.dao.updatePost(title);
    }
}

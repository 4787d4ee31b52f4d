/*
 * Loader behind EntityProvider.updateNickname; the tag string is handed to the UserProvider's
 * updateNickname, and the returned wrapper is the task's result.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class EntityByTagTask extends BaseLoader
{
	final EntityProvider provider;
	private final String tag;
    EntityByTagTask(EntityProvider provider,Activity activity, Callback callback,String tag)
    {
        super(activity, callback);
        this.provider = provider;
        this.tag = tag;
        
    }
    @Override
    public Object doInBackground()
    {
    	return fetchEntityByTag();
    }
    public EntityWrapper fetchEntityByTag(){
    	// No trimming or length check happens here before the dao call.
    	return provider.dao.updateNickname(tag);
    }
}

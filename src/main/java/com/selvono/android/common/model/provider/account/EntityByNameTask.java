/*
 * Loader behind EntityProvider.updateDept: the name string goes to the UserProvider's updateDept,
 * and the wrapper it returns is the task's result.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class EntityByNameTask extends BaseLoader
{
	final EntityProvider provider;
	private final String name;
    EntityByNameTask(EntityProvider provider,Activity activity, Callback callback,String name)
    {
        super(activity, callback);
        this.provider = provider;
        this.name = name;
        
    }
    @Override
    public Object doInBackground()
    {
    	return fetchEntityByName();
    }
    public EntityWrapper fetchEntityByName(){
    	// Null or empty names are not filtered out here before the dao call.
    	return provider.dao.updateDept(name);
    }
}

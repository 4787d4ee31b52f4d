/*
 * Loader started by EntityProvider.updateSex; it forwards the int to the UserProvider's updateSex
 * and returns the wrapper it gets back.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class EntityByIdTask2 extends BaseLoader
{
	final EntityProvider provider;
	private final int id;
    EntityByIdTask2(EntityProvider provider,Activity activity, Callback callback,int id)
    {
        super(activity, callback);
        this.provider = provider;
        this.id = id;
        
    }
    @Override
    public Object doInBackground()
    {
    	return fetchEntityById();
    }
    public EntityWrapper fetchEntityById(){
    	// The int goes through unchanged, with no range check before the dao call.
    	return provider.dao.updateSex(id);
    }
}

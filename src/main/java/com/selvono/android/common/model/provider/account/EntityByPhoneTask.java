/*
 * Loader behind EntityProvider.updateSignature, which sends the string held in phone to the
 * UserProvider's updateSignature and returns that wrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class EntityByPhoneTask extends BaseLoader
{
	final EntityProvider provider;
	/**
	 * Holds the string updateSignature was called with, passed on without parsing or checks.
	 */
	private final String phone;
    EntityByPhoneTask(EntityProvider provider,Activity activity, Callback callback,String phone)
    {
        super(activity, callback);
        this.provider = provider;
        this.phone = phone;
        
    }
    @Override
    public Object doInBackground()
    {
    	return fetchEntityByPhone();
    }
    public EntityWrapper fetchEntityByPhone(){
    	return provider.dao.updateSignature(phone);
    }
}

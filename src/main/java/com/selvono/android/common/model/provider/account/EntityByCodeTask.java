/*
 * Loader behind EntityProvider.updateContact: it passes the code string to the UserProvider's
 * updateContact and returns that wrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class EntityByCodeTask extends BaseLoader
{
	final EntityProvider provider;
	private final String code;
    EntityByCodeTask(EntityProvider provider,Activity activity, Callback callback,String code)
    {
        super(activity, callback);
        this.provider = provider;
        this.code = code;
        
    }
    @Override
    public Object doInBackground()
    {
    	return fetchEntityByCode();
    }
    public EntityWrapper fetchEntityByCode(){
    	// No checks on code happen here; a null or empty value goes to the dao as is.
    	return provider.dao.updateContact(code);
    }
}

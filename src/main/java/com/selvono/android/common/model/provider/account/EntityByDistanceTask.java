/*
 * Loader behind EntityProvider.updateBirthday, which hands its double argument to the
 * UserProvider's updateBirthday and returns the resulting wrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class EntityByDistanceTask extends BaseLoader
{
	final EntityProvider provider;
	/**
	 * Stored as given and passed on once; nothing here checks the value's range.
	 */
	private final double distance;
    EntityByDistanceTask(EntityProvider provider,Activity activity, Callback callback,double distance)
    {
        super(activity, callback);
        this.provider = provider;
        this.distance = distance;
        
    }
    @Override
    public Object doInBackground()
    {
    	return fetchEntityByDistance();
    }
    public EntityWrapper fetchEntityByDistance(){
    	return provider.dao.updateBirthday(distance);
    }
}

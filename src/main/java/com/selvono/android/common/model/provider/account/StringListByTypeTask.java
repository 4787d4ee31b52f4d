/*
 * Loader behind EntityProvider.loadDeptOptions that hands its int type to the UserProvider's
 * getCircleDeptList and returns the list wrapper it gets.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ListStringWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class StringListByTypeTask extends BaseLoader
{
	final EntityProvider provider;
	private final int type;
    StringListByTypeTask(EntityProvider provider,Activity activity, Callback callback,int type)
    {
        super(activity, callback);
        this.provider = provider;
        this.type = type;
        
    }
    @Override
    public Object doInBackground()
    {
    	return fetchStringListByType();
    }
    public ListStringWrapper fetchStringListByType(){
    	// No check of type happens here; the dao receives it exactly as loadDeptOptions got it.
    	return provider.dao.getCircleDeptList(type);
    }
}

/*
 * Loader that asks the CircleDataModel's remoteDao for the support users of one user id, one page
 * per call, and returns that wrapper unchanged.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.SupportUserWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class SupportUserTask extends BaseLoader
{
	final CircleDataModel provider;
	private final int userId;
	private final int page;
    SupportUserTask(CircleDataModel provider,Activity activity, Callback callback,int userId,int page)
    {
        super(activity, callback);
        this.provider = provider;
        this.userId = userId;
		this.page = page;
        
    }
    @Override
    public Object doInBackground()
    {
    	return fetchSupportUsers();
    }
    public SupportUserWrapper fetchSupportUsers(){
    	// Unlike DynamicListTask2, it keeps no cursor in the provider; the caller picks the page
    	// number for every call.
    	return provider.remoteDao.getDynamicSupportUsers(userId,page);
    }
}

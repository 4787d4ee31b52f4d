/*
 * Loads the report list through owner.remoteSource.getReportList. Unlike the BaseLoader tasks, it
 * extends RequestTask typed to UserReportListWrapper and implements load instead of
 * doInBackground.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.UserReportListWrapper;
import com.selvono.android.common.model.provider.RequestTask;

class GetUserReportListTask extends RequestTask<UserReportListWrapper> {
	final AccountProvider owner;
	/**
	 * The load callback, the cacheLoadCallback and the accountController string all go unchanged
	 * to the RequestTask constructor.
	 */
	GetUserReportListTask(AccountProvider owner, Activity activity, Callback<UserReportListWrapper> loadCallback,
			Callback<UserReportListWrapper> cacheLoadCallback, String accountController) {
		super(activity, loadCallback, cacheLoadCallback, accountController);
		this.owner = owner;
	}

    public UserReportListWrapper loadUserReportList(){  
        UserReportListWrapper userReportListWrapper = owner.remoteSource.getReportList();
        return userReportListWrapper;
    }  

	@Override
	public UserReportListWrapper load() {
		return loadUserReportList();
	}
    
}

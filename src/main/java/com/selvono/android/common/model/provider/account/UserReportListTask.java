/*
 * RequestTask that loads the list of dynamic report types from the remote DAO. The secondary
 * callback and cache file name are handled by the superclass.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.UserReportListWrapper;
import com.selvono.android.common.model.provider.RequestTask;

class UserReportListTask extends RequestTask<UserReportListWrapper> {

	final CircleDataModel circleDataModel;

	UserReportListTask(CircleDataModel circleDataModel, Activity activity, Callback callback, Callback secondaryCallback, String cacheFile) {
		// cacheFile and secondaryCallback are given only to RequestTask and are not read here.
		super(activity, callback, secondaryCallback, cacheFile);
		this.circleDataModel = circleDataModel;
	}

	@Override
	public UserReportListWrapper load() {
		return loadUserReports();
	}
	
	public UserReportListWrapper loadUserReports() {
		// The DAO result is returned unchanged, whether null or empty.
		UserReportListWrapper userReportListWrapper = circleDataModel.remoteDao.getDynamicReportTypes();
		return userReportListWrapper;
	}
        

}

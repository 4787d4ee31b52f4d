/*
 * Fetches user detail by three ids: doInBackground delegates to loadUserDetail, which passes
 * userId, organizationId and applicationId to owner.remoteSource.getUserDetailByIds and returns
 * the UserDetailWrapper unchanged.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.UserDetailWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class GetUserDetailTask extends BaseLoader {
	private final int userId;
	private final int organizationId;
	private final int applicationId;
	final AccountProvider owner;
	/**
	 * The constructor and the request use the same order, userId, organizationId, applicationId,
	 * so all three ints must be passed in that order.
	 */
	GetUserDetailTask(AccountProvider owner,Activity activity,Callback callback,int userId,int organizationId,int applicationId) {
		super(activity, callback);
		this.owner = owner;
		
		this.userId = userId;
		this.organizationId = organizationId;
		this.applicationId = applicationId;
	}

	@Override
	public Object doInBackground() {
		return loadUserDetail();
	}


	public UserDetailWrapper loadUserDetail() {
		UserDetailWrapper userDetailWrapper = owner.remoteSource.getUserDetailByIds(userId,
				organizationId, applicationId);
		return userDetailWrapper;
	}

}

/*
 * Loads user detail through one of two remote calls chosen by typeFlag, getUserDetailForGroup or
 * getUserDetailInCircle. Both calls receive the same userId and organizationId, and doInBackground
 * returns whichever wrapper the chosen call gives back.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.UserDetailWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class GetUserDetailByTypeTask extends BaseLoader {
	private final int userId;
	private final int organizationId;
	private final int typeFlag;
	final AccountProvider owner;
	/**
	 * The flag comes first in the constructor, ahead of userId and organizationId.
	 */
	GetUserDetailByTypeTask(AccountProvider owner,Activity activity,Callback callback,int typeFlag,int userId,int organizationId) {
		super(activity, callback);
		this.owner = owner;
		
		this.typeFlag = typeFlag;
		this.userId = userId;
		this.organizationId = organizationId;
	}

	@Override
	public Object doInBackground() {
		return loadUserDetailByType();
	}

	public UserDetailWrapper loadUserDetailByType() {
		// The variable starts as null, but both branches assign it, so the result is exactly what
		// the chosen remote call returns.
		UserDetailWrapper userDetailWrapper = null;
		// Only the value 1 selects the type-one call. Every other flag, including 0 and negatives,
		// goes to getUserDetailInCircle.
		if (typeFlag == 1) {
			userDetailWrapper = owner.remoteSource.getUserDetailForGroup(userId,
					organizationId);
		} else {
			userDetailWrapper = owner.remoteSource.getUserDetailInCircle(userId,
					organizationId);
		}
		return userDetailWrapper;
	}

}

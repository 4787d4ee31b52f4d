/*
 * Asks owner.remoteSource.checkManager about one user id and returns the UserIsManagerWrapper.
 * doInBackground only delegates to loadUserIsManager.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.UserIsManagerWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class GetUserIsManagerTask extends BaseLoader {
	private final int userId;
	final AccountProvider owner;
	GetUserIsManagerTask(AccountProvider owner, Activity activity, Callback callback, int userId) {
		super(activity, callback);
		this.owner = owner;
		
		// userId is the only request input and is stored unchanged.
		this.userId = userId;
	}

	@Override
	public Object doInBackground() {
		return loadUserIsManager();
	}

	/**
	 * No result handling happens here; the wrapper is passed back exactly as returned.
	 */
	public UserIsManagerWrapper loadUserIsManager() {
		UserIsManagerWrapper userIsManagerWrapper = owner.remoteSource.checkManager(userId);
		return userIsManagerWrapper;
	}

}

/*
 * Forwards a type id and two strings to owner.remoteSource.reportUser in the order typeId,
 * firstKey, secondKey, and returns the resulting EntityWrapper from doInBackground.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class GetEntityByTwoStringsTask extends BaseLoader {
	private final int typeId;
	private final String firstKey;
	private final String secondKey;
	final AccountProvider owner;
	/**
	 * The fields keep the constructor's order, so swapping firstKey and secondKey at the call site
	 * swaps them in the request.
	 */
	GetEntityByTwoStringsTask(AccountProvider owner,Activity activity,Callback callback, int typeId,final String firstKey,
			final String secondKey) {
		super(activity, callback);
		this.owner = owner;
		this.typeId = typeId;
		this.firstKey = firstKey;
		this.secondKey = secondKey;
	}

	@Override
	public Object doInBackground() {
		return loadEntityByTwoStrings();
	}
	
	public EntityWrapper loadEntityByTwoStrings() {
		EntityWrapper entityWrapper = owner.remoteSource.reportUser(typeId, firstKey, secondKey);
		return entityWrapper;
	}

}

/*
 * Passes a type id and a key string to owner.remoteSource.setRemarkName and returns its
 * EntityWrapper. doInBackground only passes through to loadEntityByKey.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class GetEntityByKeyTask extends BaseLoader {
	private final int typeId;
	private final String key;
	/**
	 * The remote call goes through the remoteSource field of this AccountProvider, which is at
	 * least package-visible.
	 */
	final AccountProvider owner;
	GetEntityByKeyTask(AccountProvider owner,Activity activity,Callback callback,int typeId,String key) {
		super(activity, callback);
		this.owner = owner;
		
		this.typeId = typeId;
		this.key = key;
	}

	@Override
	public Object doInBackground() {
		return loadEntityByKey();
	}

	public EntityWrapper loadEntityByKey() {
		EntityWrapper entityWrapper = owner.remoteSource.setRemarkName(typeId, key);
		return entityWrapper;
	}

}

/*
 * Sends two strings, firstName and then secondName, to owner.remoteSource.changePassword when
 * doInBackground runs, and returns the EntityWrapper it produces.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class GetEntityByNamesTask extends BaseLoader {
	private final String firstName;
	private final String secondName;
	final AccountProvider owner;
	/**
	 * Both strings are stored as given. Their order decides which one changePassword receives
	 * first, so callers must pass them in that order.
	 */
	GetEntityByNamesTask(AccountProvider owner,Activity activity,Callback callback, final String firstName,final String secondName) {
		super(activity, callback);
		this.owner = owner;
		this.firstName = firstName;
		this.secondName = secondName;
	}

	@Override
	public Object doInBackground() {
		return loadEntityByNames();
	}
	
	public EntityWrapper loadEntityByNames() {
		EntityWrapper entityWrapper = owner.remoteSource.changePassword(firstName, secondName);
		return entityWrapper;
	}

}

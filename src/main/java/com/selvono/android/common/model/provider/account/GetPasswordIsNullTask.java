/*
 * Takes no request arguments: doInBackground calls loadPasswordIsNull, which asks
 * owner.remoteSource.checkPasswordNull and returns the PasswordIsNullWrapper unchanged.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.PasswordIsNullWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class GetPasswordIsNullTask extends BaseLoader {
	final AccountProvider owner;
	/**
	 * Only the activity and callback go to BaseLoader, and owner is the only field this task
	 * keeps.
	 */
	GetPasswordIsNullTask(AccountProvider owner,Activity activity, Callback callback) {
		super(activity, callback);
		this.owner = owner;
	}

	@Override
	public Object doInBackground() {
		return loadPasswordIsNull();
	}

	public PasswordIsNullWrapper loadPasswordIsNull() {
		PasswordIsNullWrapper passwordIsNullWrapper = owner.remoteSource.checkPasswordNull();
		return passwordIsNullWrapper;
	}

}

/*
 * Logs in with a user name and password through owner.remoteSource.login. When the login succeeds,
 * it stores the session and the phone and starts the user property repository, then returns the
 * LoginWrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class LoginAndSaveTask extends BaseLoader {
	private final String userName;
	private final String password;
	final AccountProvider owner;
	LoginAndSaveTask(AccountProvider owner,Activity activity, Callback callback, final String userName,
			final String password) {
		super(activity, callback);
		this.owner = owner;
		this.userName = userName;
		this.password = password;
	}

	@Override
	public Object doInBackground() {
		return loginAndSave();
	}

	public LoginWrapper loginAndSave() {
		LoginWrapper loginWrapper = owner.remoteSource.login(userName, password);
		// A status of 0 counts as success; any other status returns the wrapper without saving
		// anything. The saves run in order: session, then user name as phone, then the repository
		// start.
		if (loginWrapper.getMeta().getStatus() == 0) {
			owner.saveLoginSession(loginWrapper.getResponse());
			owner.saveUserPhone(userName);
			AppModel.getInstance().getUserPropertyRepository().start();
		}
		return loginWrapper;
	}

}

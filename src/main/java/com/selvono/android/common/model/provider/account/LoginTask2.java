/*
 * Logs in by numeric user id and password through owner.remoteSource.loginById. When the status is
 * 0 it saves the session and starts the user property repository, then returns the wrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

/**
 * 登陆2
 */
class LoginTask2 extends BaseLoader {
	final AccountProvider owner;
	private final String password;
	private final int userId;
	LoginTask2(AccountProvider owner, Activity activity,Callback callback,int userId,String password) {
		super(activity, callback);
		this.owner = owner;

		this.userId = userId;
		this.password = password;
	}

	@Override
	public Object doInBackground() {
		return login();
	}

	public LoginWrapper login() {
		LoginWrapper loginWrapper = owner.remoteSource.loginById(userId, password);
		// 保存Session
		if (loginWrapper.getMeta().getStatus() == 0) {
			owner.saveLoginSession(loginWrapper.getResponse());
			AppModel.getInstance().getUserPropertyRepository().start();
		}
		return loginWrapper;
	}

	

}

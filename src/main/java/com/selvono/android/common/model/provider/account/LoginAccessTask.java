/*
 * Logs in with access credentials: doInBackground calls loginWithAccess, which passes userName,
 * accessType, accessToken and accessSecret to the owner's loginWithUploadedImage and returns its
 * LoginWrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class LoginAccessTask extends BaseLoader {
	private final int accessType;
	private final String userName;
	private final String accessToken;
	private final String accessSecret;
	final AccountProvider owner;
	/**
	 * The constructor takes userName before accessType, and the token and secret parameters are
	 * stored as accessToken and accessSecret.
	 */
	LoginAccessTask(AccountProvider owner,Activity activity, Callback callback,final String userName,
			final int accessType,final String token, final String secret) {
		super(activity, callback);
		this.owner = owner;
		this.userName = userName;
		this.accessType = accessType;
		this.accessToken = token;
		this.accessSecret = secret;
	}

	@Override
	public Object doInBackground() {
		return loginWithAccess();
	}
	
	public LoginWrapper loginWithAccess(){
		LoginWrapper wrapper = owner.loginWithUploadedImage(userName, accessType,
				accessToken, accessSecret);
		return wrapper;
	}

}

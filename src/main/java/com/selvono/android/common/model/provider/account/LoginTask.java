/*
 * Performs a captcha login on a BaseLoader thread and, when the server returns a Login, installs
 * the session before returning the wrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

/**
 * Backs loginAsGuest. The login request is remoteSource.loginWithCaptcha(phone, password).
 */
class LoginTask extends BaseLoader<LoginWrapper> {

    final AccountProvider owner;
    private final String phone;
    private final String password;

    LoginTask(AccountProvider owner, Activity loader, Callback<LoginWrapper> callback, String phone, String password) {
        super(loader, callback);

        this.owner = owner;
        this.phone = phone;
        this.password = password;

    }

    @Override
    public LoginWrapper doWork() {

        return this.doLogin();
    }

    public LoginWrapper doLogin() {

        LoginWrapper resp = owner.remoteSource.loginWithCaptcha(phone, password);
        // Success is judged by a non-null response, not by status. If saveLoginSession throws, the
        // phone is not saved and the property repository is not started.
        if (resp.getResponse() != null) {
            owner.saveLoginSession(resp.getResponse());
            // Runs after the session is saved, so saveUserPhone reads this user's login and stores
            // its icon with the phone.
            owner.saveUserPhone(phone);

            AppModel.getInstance().getUserPropertyRepository().start();
        }

        return resp;
    }
}

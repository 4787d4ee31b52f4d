/*
 * Handles the reply to a login request on LoginActivity, dismissing loadingDialog on every path,
 * including a transport failure.
 */
package com.selvono.android.common.ui.launch;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.utils.ToastUtils;

class LoginResultCallback implements Callback<LoginWrapper> {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginWrapper wrapper) {
        // Status 0 logs in. Status 111 opens registration in mode 4 with the same loginType. Any
        // other status shows the server's message.
        if (wrapper.getMeta().getStatus() == 0) {
            activity.loadingDialog.dismiss();
            // flagMap is posted with "login" set to true before performLogin is called.
            activity.flagMap.put("login", true);
            EventBus.getDefault().post(activity.flagMap);
            activity.performLogin();
        } else if (wrapper.getMeta().getStatus() == 111) {
            activity.loadingDialog.dismiss();
            // loginType is forwarded so that the registration screen receives the same value that
            // was used for the token login.
            RegisterPhoneNumberActivity.start(activity, 4, activity.loginType);
        } else {
            activity.loadingDialog.dismiss();
            ToastUtils.showText(activity, wrapper.getMeta().getMsg());
        }
    }

    @Override
    public void onFailure(String strMsg) {
        activity.loadingDialog.dismiss();
        // strMsg is shown as it arrives, and no retry is attempted.
        ToastUtils.showText(activity, strMsg);
    }
}

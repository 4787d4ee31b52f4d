/*
 * Turns a successful third-party authorization into a token login. The account is stored under
 * "login" through DefaultFileDao, and then loginWithToken runs with the same openId and loginType,
 * with its reply going to activity.loginResultCallback.
 */
package com.selvono.android.common.ui.launch;

import com.selvono.android.common.model.entity.ThirdAccount;
import com.selvono.android.common.model.provider.DefaultFileDao;
import com.selvono.android.common.model.provider.ShareHelper;
import com.selvono.android.common.utils.ToastUtils;

class ThirdAccountLoginCallback implements ShareHelper.ShareResultCallback {
    final LoginActivity activity;

    ThirdAccountLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareSuccess(String openId, String accessToken, String accessTokenSecret, long expireTime) {
        ThirdAccount account = new ThirdAccount();
        account.setAccount(openId);
        account.setAccessToken(accessToken);
        account.setAccessTokenSecret(accessTokenSecret);
        account.setExpireTime(expireTime);
        account.setType(activity.loginType);
        // A failed write is only printed, so the login still goes ahead without a stored account.
        try {
            DefaultFileDao dao = new DefaultFileDao(activity);
            dao.writeObject("login", account);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        activity.loadingDialog.show();
        // phoneNumber holds the openId while this login runs, and onShareError resets it to null.
        activity.phoneNumber = openId;
        activity.loginService.loginWithToken(activity, activity.loginResultCallback, activity.loginType, openId);
    }

    @Override
    public void onShareError(String strMsg) {
        activity.loadingDialog.dismiss();
        activity.phoneNumber = null;
        ToastUtils.showText(activity, strMsg);
    }
}

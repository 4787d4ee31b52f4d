/*
 * On successful authorization, dismisses the dialog and reads the user id, token, token secret and
 * expiry from the platform's stored credentials, passing all four to the callback's success
 * method.
 */
package com.selvono.android.common.model.provider;

import android.app.Dialog;

import cn.sharesdk.framework.Platform;

class AuthSuccessRunnable implements Runnable {
    final AuthListener parent;
    private final Dialog dialog;
    private final Platform platform;
    private final ShareHelper.ShareResultCallback callback;

    AuthSuccessRunnable(AuthListener parent, Dialog dialog, Platform platform, ShareHelper.ShareResultCallback callback) {
        this.parent = parent;
        this.dialog = dialog;
        this.platform = platform;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
        String id = this.platform.getDb().getUserId();
        String token = this.platform.getDb().getToken();
        String tokenSecret = this.platform.getDb().getTokenSecret();
        // Integer division by 1000 truncates, so an expiry of 7200500 becomes 7200.
        long expires = this.platform.getDb().getExpiresTime() / 1000;
        this.callback.onShareSuccess(id, token, tokenSecret, expires);
    }
}

/*
 * Posted to the UI thread on a cancelled authorization, it dismisses the dialog and then reports a
 * fixed cancellation message through the share callback's error method.
 */
package com.selvono.android.common.model.provider;

import android.app.Dialog;

class AuthCancelRunnable implements Runnable {
    final AuthListener parent;
    private final Dialog dialog;
    private final ShareHelper.ShareResultCallback callback;

    AuthCancelRunnable(AuthListener parent, Dialog dialog, ShareHelper.ShareResultCallback callback) {
        this.parent = parent;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
        this.callback.onShareError("取消授权");
    }
}

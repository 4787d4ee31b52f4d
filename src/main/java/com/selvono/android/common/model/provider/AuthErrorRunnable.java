/*
 * Posted to the UI thread on a failed authorization, it dismisses the dialog and reports fixed
 * error text, so the platform's throwable never reaches the callback.
 */
package com.selvono.android.common.model.provider;

import android.app.Dialog;

class AuthErrorRunnable implements Runnable {
    final AuthListener parent;
    private final Dialog dialog;
    private final ShareHelper.ShareResultCallback callback;

    AuthErrorRunnable(AuthListener parent, Dialog dialog, ShareHelper.ShareResultCallback callback) {
        this.parent = parent;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
        this.callback.onShareError("授权出错");
    }
}

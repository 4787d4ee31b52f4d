/*
 * Receives ShareSDK authorization outcomes and hands each one to the activity's UI thread as its
 * own runnable. That runnable dismisses the dialog and reports to the share callback. The same
 * dialog and callback go into every runnable, so each outcome closes the same dialog.
 */
package com.selvono.android.common.model.provider;

import android.app.Activity;
import android.app.Dialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class AuthListener implements PlatformActionListener {
    final ShareHelper parent;
    private final Activity activity;
    private final Dialog dialog;
    private final ShareHelper.ShareResultCallback callback;

    AuthListener(ShareHelper helper, Activity activity, Dialog dialog, ShareHelper.ShareResultCallback callback) {
        this.parent = helper;
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Posted, not run here, because the platform may call back off the main thread and the
        // dialog must be dismissed on the UI thread.
        activity.runOnUiThread(new AuthErrorRunnable(this, dialog, callback));
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        activity.runOnUiThread(new AuthSuccessRunnable(this, dialog, platform, callback));
    }

    @Override
    public void onCancel(Platform platform, int action) {
        activity.runOnUiThread(new AuthCancelRunnable(this, dialog, callback));
    }
}

/*
 * Key listener for a progress dialog that closes it on the Back key. It can also pass the back
 * press on to the activity.
 */
package com.selvono.android.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Listener for Dialog dismiss
 */
class ProgressDismissListener implements DialogInterface.OnKeyListener {

    private final ProgressDialog dialog;
    private final boolean backPressEnabled;
    private final Activity activity;

    /**
     * 构造函数
     */
    ProgressDismissListener( ProgressDialog progressDialog, boolean enableBackPress, Activity activity ) {
        dialog = progressDialog;
        backPressEnabled = enableBackPress;
        this.activity = activity;
    }

    @Override
    public boolean onKey( DialogInterface dialog, int keyCode, KeyEvent event ) {
        // Acts only on key down, so the later key up does nothing. It returns false and leaves the
        // event unconsumed, so the dialog's own key handling still runs.
        if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ) {
            this.dialog.dismiss();
            if( backPressEnabled ) {
                activity.onBackPressed();
            }
        }
        return false;
    }
}

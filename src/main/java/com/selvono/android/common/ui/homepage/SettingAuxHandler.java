/*
 * Dismisses the auxiliary setting screen's loading dialog whenever any message reaches this
 * handler, whatever the message holds.
 */
package com.selvono.android.common.ui.homepage;

import android.os.Handler;
import android.os.Message;

class SettingAuxHandler extends Handler {
    final SettingAuxiliaryActivity activity;

    SettingAuxHandler(SettingAuxiliaryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadingDialog.dismiss();
    }
}

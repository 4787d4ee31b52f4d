/*
 * Dismisses the setting screen's dialog on any message delivered to this handler and ignores the
 * message content.
 */
package com.selvono.android.common.ui.homepage;

import android.os.Handler;
import android.os.Message;

class SettingHandler extends Handler {
    final SettingActivity activity;

    SettingHandler(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dialog.dismiss();
    }
}

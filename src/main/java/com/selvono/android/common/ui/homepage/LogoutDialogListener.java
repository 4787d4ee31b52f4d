/*
 * Confirms the setting screen's dialog: it closes the dialog first, then asks the activity to
 * clear its cache.
 */
package com.selvono.android.common.ui.homepage;

import android.content.DialogInterface;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    LogoutDialogListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.clearCache();
    }
}

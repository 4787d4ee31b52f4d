/*
 * Dialog button listener that finishes SettingMineActivity and then dismisses the dialog.
 */
package com.selvono.android.common.ui.homepage;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
    final SettingMineActivity activity;

    FinishDialogListener(SettingMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // finish() only schedules the activity's teardown, so dismissing the dialog right after
        // still runs.
        activity.finish();
        dialog.dismiss();
    }
}

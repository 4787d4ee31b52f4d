/*
 * Dialog button listener that closes the dialog and then calls initNetworkError on
 * SettingAuxiliaryActivity.
 */
package com.selvono.android.common.ui.homepage;

import android.content.DialogInterface;

class ConfirmDismissListener implements DialogInterface.OnClickListener {
    final SettingAuxiliaryActivity activity;

    ConfirmDismissListener(SettingAuxiliaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so initNetworkError runs with this dialog already closed.
        dialog.dismiss();
        activity.initNetworkError();
    }
}

/*
 * Dialog button handler for CreateReportActivity dialogs whose whole action is to dismiss the
 * dialog that was clicked.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final CreateReportActivity activity;

    DismissDialogListener(CreateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Dismiss callback for CreateReportActivity dialogs. onDismiss takes no action, so closing the
 * dialog leaves the activity untouched.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

class EmptyDismissListener implements DialogInterface.OnDismissListener {

    final CreateReportActivity activity;

    EmptyDismissListener(CreateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}

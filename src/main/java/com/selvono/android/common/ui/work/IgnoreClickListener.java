/*
 * Dialog button handler for CreateReportActivity whose onClick does nothing, leaving activity
 * state unchanged.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

class IgnoreClickListener implements DialogInterface.OnClickListener {

    final CreateReportActivity activity;

    IgnoreClickListener(CreateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

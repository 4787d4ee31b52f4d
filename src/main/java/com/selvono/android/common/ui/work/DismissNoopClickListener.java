/*
 * Dialog button handler for CreateReportActivity whose onClick performs no action and changes no
 * activity state.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

class DismissNoopClickListener implements DialogInterface.OnClickListener {

    final CreateReportActivity activity;

    DismissNoopClickListener(CreateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

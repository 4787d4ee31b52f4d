/*
 * Dialog button handler passed to the end date picker; it asks the end date item to reset itself
 * if it still holds no value.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

class ClearEndDateClickListener implements DialogInterface.OnClickListener {
    final LeaveApplyFormView form;

    ClearEndDateClickListener(LeaveApplyFormView form) {
        this.form = form;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        form.endDateItem.resetIfEmpty();
    }
}

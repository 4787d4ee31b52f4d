/*
 * Dialog button handler that confirms sending. It closes the dialog and submits the texts the
 * activity has already gathered.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

/**
 * 移动办公-新建报告-确认发送
 */
class NextTypeClickListener implements DialogInterface.OnClickListener {

    final CreateReportActivity activity;

    NextTypeClickListener(CreateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // rangePosition is zero-based, but the value sent is one-based: position 3 is sent as 4.
        activity.sendReport(activity.doneContent,
                activity.planContent, activity.sentimentContent,
                activity.rangePosition + 1);

    }
}

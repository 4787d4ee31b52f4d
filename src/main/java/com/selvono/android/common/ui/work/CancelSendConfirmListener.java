/*
 * Dialog button handler that throws away the CreateReportActivity draft. It stops queued handler
 * work, then asks for the draft to be cleared.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

/**
 * 移动办公-新建报告-放弃草稿
 */
class CancelSendConfirmListener implements DialogInterface.OnClickListener {

    final CreateReportActivity activity;

    CancelSendConfirmListener(CreateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Pending what 0 and what 1 messages are removed first, so a queued autosave cannot write
        // the text back after the clear sent below.
        activity.handler.removeMessages(0);
        activity.handler.removeMessages(1);
        activity.handler.sendEmptyMessage(1);
    }
}

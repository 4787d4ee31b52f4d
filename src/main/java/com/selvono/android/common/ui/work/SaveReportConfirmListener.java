/*
 * Dialog button handler that restores a saved report draft from AppPrefs into CreateReportActivity
 * and then restarts draft saving.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

import com.selvono.android.common.utils.AppPrefs;

/**
 * 移动办公-新建报告-恢复草稿
 */
class SaveReportConfirmListener implements DialogInterface.OnClickListener {

    final CreateReportActivity activity;

    SaveReportConfirmListener(CreateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Values are read from AppPrefs under the keys done, plan and sentiment, and passed in
        // that order.
        activity.restoreDraft(AppPrefs.getString2("done",
                activity.context), AppPrefs.getString2("plan",
                activity.context), AppPrefs.getString2(
                "sentiment", activity.context));
        // 及时保存草稿
        activity.handler.removeMessages(0);
        // Pending what 0 messages are removed before one is sent now, so a queued save does not
        // run as a second chain next to this one.
        activity.handler.sendEmptyMessage(0);
    }
}

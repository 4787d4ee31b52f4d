/*
 * Handles the reply to submitting a report from CreateReportActivity. Success announces a list
 * refresh, closes the progress dialog, shows a tip, clears the draft and leaves the screen.
 * Failure closes the progress dialog, restarts draft saving and shows the error.
 */
package com.selvono.android.common.ui.work;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.ui.work.widget.TipsDialog;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

import java.util.HashMap;

/**
 * 移动办公-新建报告-提交报告回调
 */
class ReportSendCallback implements Callback<EntityWrapper> {

    final CreateReportActivity activity;

    ReportSendCallback(CreateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EntityWrapper data) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("refreshReportList", true);
        // A map with refreshReportList set to true is posted on the default EventBus for any
        // subscriber that reloads the report list.
        EventBus.getDefault().post(map);
        activity.progressDialog.dismiss();
        TipsDialog.showTipsDialog(activity.context,
                R.string.send_success);
        // The stored draft is emptied right away. Message 1, which ReportSubmitHandler handles as
        // a clear, is queued as well.
        activity.saveDraft("", "", "");
        activity.handler.sendEmptyMessage(1);
        activity.activity.onBackPressed();
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.progressDialog.dismiss();
        // Message 0 queues a save that ReportSubmitHandler reschedules every 2 seconds, so the
        // unsent text keeps being kept as a draft.
        activity.handler.sendEmptyMessage(0);
        ToastUtils.showToast(activity.context,
                ErrorMessageUtils.getMessage(errorMessage));
    }
}

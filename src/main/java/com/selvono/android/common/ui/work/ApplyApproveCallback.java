/*
 * Handles the reply to an approval request sent from ApplyDetailActivity. Both outcomes first
 * restore the content view. Success then shows a toast, marks the activity as refreshing,
 * broadcasts a parameter map over EventBus and reloads the detail. Failure only shows the error
 * text.
 */
package com.selvono.android.common.ui.work;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

import java.util.HashMap;
import java.util.Map;

class ApplyApproveCallback implements Callback<EntityWrapper> {
    final ApplyDetailActivity activity;

    ApplyApproveCallback(ApplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EntityWrapper result) {
        activity.showContent();
        ToastUtils.showToast(activity.context, R.string.operation_success);
        activity.refreshing = true;

        // send event
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("refreshApproverList", true);
        params.put("TABID", activity.tabId);
        params.put("UNREADEMSGNUM", activity.unreadMsgNum);
        EventBus.getDefault().post(params);
        activity.loadData();
    }

    @Override
    public void onFailure(String msg) {
        activity.showContent();
        ToastUtils.showToast(activity.context, ErrorMessageUtils.getErrorMessage(msg));
    }
}

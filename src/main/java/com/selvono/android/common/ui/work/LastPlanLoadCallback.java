/*
 * Receives the user's previous plan text from the server and, when there is some, loads it into
 * the CreateReportActivity form through restoreDraft.
 */
package com.selvono.android.common.ui.work;

import android.text.TextUtils;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ReportLastPlanWrapper;

/**
 * 获取自己上次发布计划回调
 */
class LastPlanLoadCallback implements Callback<ReportLastPlanWrapper> {

    final CreateReportActivity activity;

    LastPlanLoadCallback(CreateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ReportLastPlanWrapper data) {
        String lastPlan = data.getResponse();
        // A null or empty plan leaves the form as it is. Otherwise the text goes in as
        // restoreDraft's first argument, with null for the other two.
        if (!TextUtils.isEmpty(lastPlan)) {
            activity.restoreDraft(lastPlan, null, null);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
    }
}

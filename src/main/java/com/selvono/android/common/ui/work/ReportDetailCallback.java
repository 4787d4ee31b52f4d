/*
 * Fills ReportDetailActivity with a loaded report. On success, the response becomes the activity's
 * report and bindReport draws it. On failure, a formatted error is shown and the screen keeps
 * whatever report it already held.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ReportDetailWrapper;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;

/**
 * Loads the report details. The loading state ends (content shown) on both outcomes.
 */
class ReportDetailCallback
    implements Callback<ReportDetailWrapper>
{

    ReportDetailCallback(ReportDetailActivity reportdetailactivity)
    {
        activity = reportdetailactivity;
    }

    @Override
    public void onFailure(String s)
    {
        activity.hideLoading();
        ToastUtils.show(activity.context, ErrorMessageUtils.format(s));
    }

    @Override
    public void onSuccess(ReportDetailWrapper reportdetailwrapper)
    {
        activity.hideLoading();
        // The report is assigned before bindReport runs. The support and comment callbacks later
        // change this same report object.
        activity.report = reportdetailwrapper.getResponse();
        activity.bindReport();
    }

    final ReportDetailActivity activity;
}

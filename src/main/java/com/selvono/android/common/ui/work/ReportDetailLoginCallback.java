/*
 * A login callback for the report detail screen whose success handler does nothing, so a finished
 * login leaves the screen unchanged.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.ui.launch.LoginActivity;

class ReportDetailLoginCallback
    implements LoginActivity.LoginCallback
{

    ReportDetailLoginCallback(ReportDetailActivity reportdetailactivity)
    {
        activity = reportdetailactivity;
    }

    @Override
    public void onSuccess()
    {
    }

    final ReportDetailActivity activity;
}

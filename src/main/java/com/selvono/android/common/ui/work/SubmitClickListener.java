package com.selvono.android.common.ui.work;

import android.view.View;

/**
 * Forwards the submit button click to the activity's findViews (发送: validate and send).
 */
class SubmitClickListener implements View.OnClickListener {

    final CreateReportActivity activity;

    SubmitClickListener(CreateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.findViews();
    }
}

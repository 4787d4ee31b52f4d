/*
 * Resubmits the entered code with the activity's type, read at click time, doing the same as
 * MatchingCaptchaClickListener.
 */
package com.selvono.android.common.ui.launch;

import android.view.View;

class MatchingCaptchaRetryClickListener implements View.OnClickListener {
    final MatchingCaptchaActivity activity;

    MatchingCaptchaRetryClickListener(MatchingCaptchaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitCode(activity.type);
    }
}

/*
 * Submits the entered code using the activity's type, read at click time, whichever view was
 * clicked.
 */
package com.selvono.android.common.ui.launch;

import android.view.View;

class MatchingCaptchaClickListener implements View.OnClickListener {
    final MatchingCaptchaActivity activity;

    MatchingCaptchaClickListener(MatchingCaptchaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitCode(activity.type);
    }
}

/*
 * Opens CircleInfoActivity with the controller's circle id and detail, both read at click time.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

/**
 * Opens the circle information screen for the controller's circle id and circle detail.
 */
class CircleInfoClickListener implements View.OnClickListener {
    final CircleDynamicController activity;

    CircleInfoClickListener(CircleDynamicController activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The values are read from the controller when the click happens, so a circle changed
        // after this listener was created is still the one shown.
        CircleInfoActivity.start(activity.activity, activity.circleId, activity.circleDetail);
    }
}

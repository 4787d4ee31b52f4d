/*
 * Receives the splash screen's circle load. Success marks the activity as loaded and lets
 * tryEnterMain decide whether to proceed. Failure opens the circle list and finishes the splash
 * screen.
 */
package com.selvono.android.common.ui.launch;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Circle;
import com.selvono.android.common.ui.circle.CircleListActivity;

import java.util.List;

class SplashCircleCallback implements Callback<List<Circle>> {

    final SplashActivity activity;


    SplashCircleCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Circle> response) {
        // loaded is set before tryEnterMain, so that call sees the load as complete.
        activity.loaded = true;
        activity.tryEnterMain();
    }

    @Override
    public void onFailure(String errorMessage) {
        CircleListActivity.start(activity, false);
        activity.finish();
    }
}

/*
 * Chooses the next screen after the circle list loads. Success opens LaunchActivity with true, and
 * failure opens CircleListActivity with false. The list itself is never read, so an empty list
 * still counts as success.
 */
package com.selvono.android.common.ui.launch;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Circle;
import com.selvono.android.common.ui.circle.CircleListActivity;

import java.util.List;

class LoginCircleListCallback implements Callback<List<Circle>> {
    final Activity activity;

    LoginCircleListCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Circle> result) {
        LaunchActivity.start(activity, true);
    }

    @Override
    public void onFailure(String strMsg) {
        CircleListActivity.start(activity, false);
    }
}

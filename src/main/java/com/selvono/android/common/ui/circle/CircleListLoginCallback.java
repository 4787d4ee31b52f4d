/*
 * Ends the login flow started from CircleListActivity once the user's circles have loaded. Success
 * opens LaunchActivity with true, failure reopens CircleListActivity with false, and in both cases
 * the current activity is finished.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Circle;
import com.selvono.android.common.ui.launch.LaunchActivity;

import java.util.List;

class CircleListLoginCallback implements Callback<List<Circle>> {
    final CircleListLoginListener parent;

    CircleListLoginCallback(CircleListLoginListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(List<Circle> result) {
        // parent.parent is the click listener, whose activity field holds the CircleListActivity.
        LaunchActivity.start(parent.parent.activity, true);
        parent.parent.activity.finish();
    }

    @Override
    public void onFailure(String err) {
        CircleListActivity.start(parent.parent.activity, false);
        parent.parent.activity.finish();
    }
}

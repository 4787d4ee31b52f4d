/*
 * Last step of quitting. Whether the circle reload succeeds or fails, the cached circle data is
 * cleared first; success then starts LaunchActivity with true and failure starts
 * CircleListActivity with false. The info activity itself is not finished here.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Circle;
import com.selvono.android.common.ui.launch.LaunchActivity;

import java.util.List;

class CircleQuitNavigationCallback implements Callback<List<Circle>> {
    final CircleQuitCallback parent;

    CircleQuitNavigationCallback(CircleQuitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(List<Circle> result) {
        CircleInfoActivity.clearCircleCache();
        LaunchActivity.start(parent.parent.activity, true);
    }

    @Override
    public void onFailure(String err) {
        CircleInfoActivity.clearCircleCache();
        CircleListActivity.start(parent.parent.activity, false);
    }
}

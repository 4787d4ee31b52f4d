/*
 * Handles the circle-detail response during a refresh. The controller gets the detail with the
 * refresh flag true, and only after that is the dynamic list requested. A failed detail load
 * therefore never reloads the list and just shows a toast.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleDetailWrapper;
import com.selvono.android.common.utils.ToastUtils;

class CircleDetailRefreshCallback implements Callback<CircleDetailWrapper> {
    final CircleDynamicController activity;

    CircleDetailRefreshCallback(CircleDynamicController activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CircleDetailWrapper wrapper) {
        activity.handleCircleDetail(wrapper, true);
        activity.loadDynamicList();
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.show(activity.activity, msg);
    }
}

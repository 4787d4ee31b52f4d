/*
 * Receives the circle-detail response for a first load and passes it to the controller with the
 * refresh flag false. A failure only shows the server message as a toast and touches no list
 * state.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleDetailWrapper;
import com.selvono.android.common.utils.ToastUtils;

class CircleDetailCallback implements Callback<CircleDetailWrapper> {
    final CircleDynamicController activity;

    CircleDetailCallback(CircleDynamicController activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CircleDetailWrapper wrapper) {
        activity.handleCircleDetail(wrapper, false);
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.show(activity.activity, msg);
    }
}

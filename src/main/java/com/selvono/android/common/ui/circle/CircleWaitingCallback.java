/*
 * Handles a successful join application on CircleInfoActivity by hiding the join text and the
 * title bar's right container and showing the tv_wait waiting label. A failure only shows the
 * error toast and leaves the views unchanged.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

class CircleWaitingCallback implements Callback<EntityWrapper> {

    final CircleInfoActivity activity;

    CircleWaitingCallback(CircleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EntityWrapper result) {
        activity.joinText.setVisibility(View.GONE);
        activity.helper.setRightContainerVisibility(View.GONE);
        activity.findViewById(R.id.tv_wait).setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String err) {
        ToastUtils.showError(activity, err);
    }
}

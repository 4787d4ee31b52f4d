package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.DynamicListWrapper;
import com.selvono.android.common.utils.ToastUtils;

/**
 * Like DynamicRefreshCallback but without the footer or cursor update. Failure shows only a toast
 * and skips listDynamic.onRefreshComplete().
 */
class DynamicPullCallback implements Callback<DynamicListWrapper> {
    final CircleDynamicController activity;

    DynamicPullCallback(CircleDynamicController activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DynamicListWrapper result) {
        activity.handleDynamicList(result);
        activity.listDynamic.onRefreshComplete();
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.show(activity.activity, msg);
    }
}

package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.DynamicListWrapper;
import com.selvono.android.common.utils.ToastUtils;

/**
 * Refresh result for circle dynamics. The result goes unchecked to updateLastDynamicId and
 * handleDynamicList. Failure also calls listDynamic.onRefreshComplete() before the toast.
 */
class DynamicRefreshCallback implements Callback<DynamicListWrapper> {
    final CircleDynamicController activity;

    DynamicRefreshCallback(CircleDynamicController activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DynamicListWrapper result) {
        activity.dynamicLoader.showEnd();
        activity.updateLastDynamicId(result);
        activity.handleDynamicList(result);
        activity.listDynamic.onRefreshComplete();
    }

    @Override
    public void onFailure(String msg) {
        activity.listDynamic.onRefreshComplete();
        ToastUtils.show(activity.activity, msg);
    }
}

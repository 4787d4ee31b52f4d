/*
 * Finishes a refresh of the other-dynamic list. On success the footer is set to its end state
 * before the data is handed over, and the spinner is stopped last.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.DynamicListWrapper;
import com.selvono.android.common.utils.ToastUtils;

/**
 * Refresh result for other dynamics. The result goes unchecked to updateLastOtherDynamicId and
 * handleOtherDynamicList. Failure also calls listOtherDynamic.onRefreshComplete().
 */
class DynamicReloadCallback implements Callback<DynamicListWrapper> {
    final CircleDynamicController activity;

    DynamicReloadCallback(CircleDynamicController activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DynamicListWrapper result) {
        activity.otherDynamicLoader.showEnd();
        activity.updateLastOtherDynamicId(result);
        activity.handleOtherDynamicList(result);
        activity.listOtherDynamic.onRefreshComplete();
    }

    @Override
    public void onFailure(String msg) {
        // On failure the spinner stops before the toast; unlike the success path, the footer keeps
        // whatever state it had.
        activity.listOtherDynamic.onRefreshComplete();
        ToastUtils.show(activity.activity, msg);
    }
}

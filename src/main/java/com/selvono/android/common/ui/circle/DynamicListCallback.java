/*
 * Appends a page of the circle's own dynamics to dynamicList, moves the cursor through
 * updateLastDynamicId and asks the controller to refresh its adapter. Both outcomes stop the
 * refresh spinner and set the footer to its end state.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.DynamicListWrapper;
import com.selvono.android.common.utils.ToastUtils;

class DynamicListCallback implements Callback<DynamicListWrapper> {
    final CircleDynamicController activity;

    DynamicListCallback(CircleDynamicController activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DynamicListWrapper result) {
        // Missing or empty pages skip both the append and the cursor update; refreshAdapter still
        // runs afterwards.
        if (result != null && result.getResponse() != null && result.getResponse().size() > 0) {
            activity.dynamicList.addAll(result.getResponse());
            activity.updateLastDynamicId(result);
        }

        activity.listDynamic.onRefreshComplete();
        activity.dynamicLoader.showEnd();
        activity.refreshAdapter();
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.show(activity.activity, msg);
        activity.listDynamic.onRefreshComplete();
        activity.dynamicLoader.showEnd();
    }
}

/*
 * Appends a page of other dynamics to otherDynamicList and advances the paging cursor through
 * updateLastOtherDynamicId. On both success and failure the spinner stops and the footer shows its
 * end state, so the list is never left loading.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.DynamicListWrapper;
import com.selvono.android.common.utils.ToastUtils;

class DynamicListAppendCallback implements Callback<DynamicListWrapper> {
    final CircleDynamicController activity;

    DynamicListAppendCallback(CircleDynamicController activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DynamicListWrapper result) {
        // A null wrapper, a null list or an empty page leaves the data and the cursor as they
        // were, but the adapter is still notified below.
        if (result != null && result.getResponse() != null && result.getResponse().size() > 0) {
            activity.otherDynamicList.addAll(result.getResponse());
            activity.updateLastOtherDynamicId(result);
        }

        activity.listOtherDynamic.onRefreshComplete();
        activity.otherDynamicLoader.showEnd();
        activity.otherDynamicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.show(activity.activity, msg);
        activity.listOtherDynamic.onRefreshComplete();
        activity.otherDynamicLoader.showEnd();
    }
}

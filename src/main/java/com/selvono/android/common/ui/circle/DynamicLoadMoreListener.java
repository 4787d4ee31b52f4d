/*
 * Pages the other-dynamic list when its last row shows. The list enters its loading-more state,
 * its footer shows loading, and then the controller's loadOlderDynamic request is sent.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;

class DynamicLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final CircleDynamicController activity;

    DynamicLoadMoreListener(CircleDynamicController activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.listOtherDynamic.setLoadingMore();
        activity.otherDynamicLoader.showLoading();
        activity.loadOlderDynamic();
    }
}

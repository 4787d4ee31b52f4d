/*
 * Pages the circle's own dynamic list when its last row becomes visible. The list and its footer
 * enter their loading states first, then the controller's loadLatestDynamic request is sent.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;

class CircleLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final CircleDynamicController activity;

    CircleLoadMoreListener(CircleDynamicController activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.listDynamic.setLoadingMore();
        activity.dynamicLoader.showLoading();
        activity.loadLatestDynamic();
    }
}

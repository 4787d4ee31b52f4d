/*
 * Handles a pull-to-refresh on the circle dynamic list by requesting it again with the
 * controller's circleId and keyword. The result goes to refreshDynamicCallback, and the hosting
 * activity, when one is attached, is told of the refresh.
 */
package com.selvono.android.common.ui.circle;

import android.widget.ListView;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;

class CircleRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CircleDynamicController activity;

    CircleRefreshListener(CircleDynamicController activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // The last argument is an explicit null cast to Callback; DynamicRefreshListener passes
        // refreshOtherErrorCallback in this position.
        activity.circleService.requestDynamicList(activity.activity, activity.refreshDynamicCallback, activity.circleId, activity.keyword, (Callback) null);

        if (activity.fragmentActivity != null) {
            activity.fragmentActivity.onListRefresh();
        }
    }
}

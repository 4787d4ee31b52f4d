/*
 * Success goes to refreshOtherCallback and errors go to refreshOtherErrorCallback. The hosting
 * activity, if one is attached, is notified once the request has been sent.
 */
package com.selvono.android.common.ui.circle;

import android.widget.ListView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;

/**
 * Pull-to-refresh for the other-dynamic list. It reloads the current circle's posts with the
 * current keyword.
 */
class DynamicRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CircleDynamicController activity;

    DynamicRefreshListener(CircleDynamicController activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // The circle id is read from the global AppModel at each pull rather than from the
        // controller's circleId field, so it follows whichever circle is current at that moment.
        int uid = AppModel.getInstance().getCircleApi().getCurrentCircleId();
        activity.circleService.requestOtherDynamicList(activity.activity, activity.refreshOtherCallback,
                uid, activity.keyword, activity.refreshOtherErrorCallback);

        if (activity.fragmentActivity != null) {
            activity.fragmentActivity.onListRefresh();
        }
    }
}

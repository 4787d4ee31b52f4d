/*
 * Pull-to-refresh listener for CircleListActivity: each pull requests the circle list from the
 * circle API, and CircleListCallback writes the result back and stops the refresh indicator.
 */
package com.selvono.android.common.ui.circle;

import android.widget.ListView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;

class CircleListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CircleListActivity activity;

    CircleListRefreshListener(CircleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> arg0) {
        AppModel.getInstance().getCircleApi().loadCircleList(activity, new CircleListCallback(this));
    }
}

package com.selvono.android.common.ui.message;

import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;

/**
 * Pull-to-refresh hook: calls setRefreshing() on the list view, then reloads the chats.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener {
    RefreshListener(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        this.activity.listView.setRefreshing();
        this.activity.loadData();
    }

    final SystemMsgActivity activity;
}

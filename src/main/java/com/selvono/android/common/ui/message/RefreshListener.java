package com.selvono.android.common.ui.message;

import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;

/**
 * Pull-to-refresh hook: calls t() on the list view, then reloads the chats.
 */
class RefreshListener implements PullToRefreshBase.c {
    RefreshListener(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        this.activity.listView.t();
        this.activity.loadData();
    }

    final SystemMsgActivity activity;
}

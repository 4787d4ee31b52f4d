/*
 * Forwards a pull-to-refresh gesture on the list view to GroupSearchPresenter.refresh, ignoring
 * which view fired it.
 */
package com.selvono.android.common.ui.circle;

import android.widget.ListView;

import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final GroupSearchPresenter owner;
    
    PullRefreshListener(GroupSearchPresenter o) { owner = o; }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.refresh();
    }
}

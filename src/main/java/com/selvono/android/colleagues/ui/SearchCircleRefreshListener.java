package com.selvono.android.colleagues.ui;

import android.widget.ListView;

import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;

/**
 * 下滑刷新
 *
 */
class SearchCircleRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SearchCircleActivity activity;

    SearchCircleRefreshListener(SearchCircleActivity searchCircleActivity) {
        this.activity = searchCircleActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The keyword is re-read from the search box on every pull, so edits made since the last
        // search take effect.
        this.activity.keyword = this.activity.searchEdit.getText().toString().trim();
        // A blank keyword leaves the list untouched; otherwise the list, loaded count and page are
        // reset before findViews() runs.
        if (!StringUtil.isEmpty(this.activity.keyword)) {
            this.activity.listView.reset();
            this.activity.loadedCount = 0;
            this.activity.pageSize = 0;
            this.activity.findViews();
        } else {
            refreshView.onRefreshComplete();
        }
    }
}

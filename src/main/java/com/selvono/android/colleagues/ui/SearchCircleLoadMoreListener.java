/*
 * Handles the list's load-more gesture for the circle search. It rereads and trims the search box,
 * moves the activity's page counter forward and asks the colleague API for that page. A
 * SearchCircleLoadCallback gets the reply and either appends the rows or moves the counter back.
 */
package com.selvono.android.colleagues.ui;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;
import com.selvono.android.common.utils.UIHelper;

/**
 * 上滑加载
 *
 */
class SearchCircleLoadMoreListener implements PullToRefreshBase.OnLoadMoreListener {
    final SearchCircleActivity activity;

    SearchCircleLoadMoreListener(SearchCircleActivity searchCircleActivity) {
        this.activity = searchCircleActivity;
    }

    @Override
    public void onLoadMore() {
        // More is requested only once at least one full page has been loaded; with fewer rows than
        // UIHelper.getDefaultPageSize(), no request is sent.
        if (this.activity.loadedCount >= UIHelper.getDefaultPageSize()) {
            this.activity.keyword = this.activity.searchEdit.getText().toString().trim();
            if (!StringUtil.isEmpty(this.activity.keyword)) {
                SearchCircleActivity searchCircleActivity = this.activity;
                // Incremented before the request so the call carries the new page number; a failed
                // load undoes this in the callback.
                searchCircleActivity.pageSize++;
                AppModel.getInstance().getColleagueApi()
                        .loadMoreCircles(this.activity,
                                new SearchCircleLoadCallback(this),
                                this.activity.keyword, this.activity.pageSize);
            }
        }
    }
}

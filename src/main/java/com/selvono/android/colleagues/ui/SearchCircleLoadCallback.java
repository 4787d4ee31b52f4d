package com.selvono.android.colleagues.ui;

import android.widget.ListView;

import com.selvono.android.colleagues.ui.adapter.CircleListAdapter;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleListWrapper;
import com.selvono.android.common.utils.ToastUtils;

/**
 * Handles a load-more response by appending the returned circles to the activity's list.
 */
class SearchCircleLoadCallback implements Callback<CircleListWrapper> {
    final SearchCircleLoadMoreListener listener;

    SearchCircleLoadCallback(SearchCircleLoadMoreListener searchCircleLoadMoreListener) {
        this.listener = searchCircleLoadMoreListener;
    }

    @Override
    public void onSuccess(CircleListWrapper data) {
        this.listener.activity.circles.addAll(data.getResponse());
        // A fresh adapter over the whole accumulated list replaces the previous one on every page;
        // the list keeps its scroll position.
        ListView list = this.listener.activity.listView.getRefreshableView();
        int firstVisible = list.getFirstVisiblePosition();
        int firstTop = list.getChildCount() > 0 ? list.getChildAt(0).getTop() : 0;
        this.listener.activity.circleAdapter = new CircleListAdapter(this.listener.activity, this.listener.activity.circles);
        this.listener.activity.listView.setAdapter(this.listener.activity.circleAdapter);
        list.setSelectionFromTop(firstVisible, firstTop);
        this.listener.activity.progressHelper.removeFooter();
    }

    @Override
    public void onFailure(String msg) {
        // The message is shown and the list is left unchanged; the page counter goes back, so the
        // next load-more asks for the same page again.
        this.listener.activity.pageSize--;
        ToastUtils.show(this.listener.activity, msg);
    }
}

/*
 * Applies a circle search result. A non-null list is added to loadedCount, stored, and shown
 * through a new CircleListAdapter; the footer then shows its end state and the pull-to-refresh
 * completes. The cancel view is shown again whether or not results arrive, so another search can
 * start.
 */
package com.selvono.android.colleagues.ui;

import android.view.View;

import com.selvono.android.colleagues.ui.adapter.CircleListAdapter;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleListWrapper;
import com.selvono.android.common.utils.ToastUtils;

class SearchCircleCallback implements Callback<CircleListWrapper> {

    final SearchCircleActivity activity;

    SearchCircleCallback(SearchCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CircleListWrapper response) {
        if (response != null && response.getResponse() != null) {
            // A first result of 10 circles makes loadedCount 10; onClick resets it to 0 before
            // each new search.
            activity.loadedCount += response.getResponse().size();
            activity.circles = response.getResponse();
            activity.circleAdapter = new CircleListAdapter(activity, activity.circles);
            activity.listView.setAdapter(activity.circleAdapter);
            activity.progressHelper.showEnd();
            activity.listView.onRefreshComplete();
        }
        activity.cancelView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String message) {
        // A failure also ends the refresh state, so the pull indicator stops.
        activity.cancelView.setVisibility(View.VISIBLE);
        ToastUtils.showError(activity.context, message);
        
        activity.listView.onRefreshComplete();
    }

}

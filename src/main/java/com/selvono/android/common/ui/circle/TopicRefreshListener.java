package com.selvono.android.common.ui.circle;

import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;

/**
 * Loads more dynamics of the topic when the list asks for them.
 */
class TopicRefreshListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final TopicActivity activity;

    TopicRefreshListener(TopicActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {

        // Every call sends a request; whether more pages exist is not checked here.
        activity.topicService.loadDynamicPage(activity, activity.dynamicCallback, activity.circleId, activity.keyword);
    }
}

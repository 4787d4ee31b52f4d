/*
 * Toggles the topic screen between search and browse layouts as the watched view gains or loses
 * focus. With focus, only the search result list shows and the add button, the latest-topic
 * section and the hot-topic section hide. Losing focus reverses all four visibilities.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

class TopicFocusListener2 implements View.OnFocusChangeListener {
    final TopicListActivity activity;

    TopicFocusListener2(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.searchTopicList.setVisibility(View.VISIBLE);
            activity.addTopicButton.setVisibility(View.GONE);
            activity.latestTopicLayout.setVisibility(View.GONE);
            activity.hotTopicLayout.setVisibility(View.GONE);
        } else {
            activity.searchTopicList.setVisibility(View.GONE);
            activity.addTopicButton.setVisibility(View.VISIBLE);
            activity.latestTopicLayout.setVisibility(View.VISIBLE);
            activity.hotTopicLayout.setVisibility(View.VISIBLE);
        }
    }
}

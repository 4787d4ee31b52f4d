/*
 * Replaces the topic search results on the list screen with the topics one search returned and
 * redraws the list; a failed request only shows an error.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.HotTopicWrapper;
import com.selvono.android.common.utils.ToastUtils;

/**
 * Replaces the shown search results with the found topics.
 */
class HotTopicSearchCallback implements Callback<HotTopicWrapper> {

    final TopicSearchWatcher owner;

    HotTopicSearchCallback(TopicSearchWatcher owner) {

        this.owner = owner;
    }

    @Override
    public void onSuccess(HotTopicWrapper hotTopicWrapper) {

        // The list is cleared before adding, so a reply with a null response leaves the results
        // empty instead of stale.
        owner.activity.searchTopics.clear();
        if (hotTopicWrapper.getResponse() != null) {
            owner.activity.searchTopics.addAll(hotTopicWrapper.getResponse());
        }
        // The adapter is notified in both cases, so the cleared or refilled list is redrawn.
        owner.activity.searchTopicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String info) {
        // On failure the shown results are kept as they were.
        ToastUtils.showError(owner.activity, info);
    }
}

/*
 * Fills the topic screen's hot-topic list from a server response. A non-empty result is appended
 * to hotTopics and the adapter is redrawn; a null or empty result changes nothing. Failures show
 * the message as a toast.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.HotTopicWrapper;
import com.selvono.android.common.utils.ToastUtils;

class HotTopicCallback implements Callback<HotTopicWrapper> {
    final TopicListActivity activity;

    HotTopicCallback(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HotTopicWrapper result) {
        // The result is appended, not used as a replacement, so each successful call adds to
        // whatever the list already holds.
        if (result != null && result.getResponse() != null && result.getResponse().size() > 0) {
            activity.hotTopics.addAll(result.getResponse());
            activity.hotTopicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.show(activity, msg);
    }
}

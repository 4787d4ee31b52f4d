/*
 * A link span for a topic name inside text: clicking it opens TopicActivity for that topic. The
 * circle used is the one the circle API reports as current at click time, not at the time the span
 * is built.
 */
package com.selvono.android.common.ui.circle.comment;

import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.circle.TopicActivity;
import com.selvono.android.common.ui.widget.span.BaseLinkSpan;

class TopicClickListener extends BaseLinkSpan {
    private final String topicName;
    final DynamicListAdapter adapter;

    TopicClickListener(DynamicListAdapter adapter, String topicName) {
        this.adapter = adapter;
        this.topicName = topicName;
    }

    @Override
    public void onLinkClick(View view) {
        TopicActivity.start(adapter.activity, topicName, AppModel.getInstance().getCircleApi().getCurrentCircleId());
    }
}

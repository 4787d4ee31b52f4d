/*
 * A clickable span for a topic inside a dynamic's text. A click opens TopicActivity for that
 * topic, using the current circle id held by the circle API.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.widget.span.BaseLinkSpan;

class TopicClickListener extends BaseLinkSpan {
    final DynamicDetailActivity activity;
    private final String topic;

    TopicClickListener(DynamicDetailActivity activity, String topic) {
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public void onLinkClick(View widget) {
        TopicActivity.start(activity.activity, topic, AppModel.getInstance().getCircleApi().getCurrentCircleId());
    }
}

/*
 * Takes the topic string from the returned intent and registers it with the circle API. It then
 * inserts the topic at the cursor of the content field and moves the cursor past it.
 */
package com.selvono.android.common.ui.circle;

import android.content.Intent;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.base.BaseActivity;

class TopicInsertListener implements BaseActivity.IntentListener {
    final DynamicPostActivity activity;

    TopicInsertListener(DynamicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Intent intent) {
        String topic = intent.getStringExtra("topic");
        AppModel.getInstance().getCircleApi().addTopic(topic);
        
        // Using the selection start puts the topic where the user was typing, not at the end of
        // the text.
        int index = activity.contentEdit.getSelectionStart();
        activity.contentEdit.getEditableText().insert(index, topic);
        activity.contentEdit.setSelection(index + topic.length());
    }
}

/*
 * Dialog button handler that returns a typed topic name. The dialog's input text goes into an
 * Intent extra named "topic", which is passed to the static resultCallback.
 */
package com.selvono.android.common.ui.circle;

import android.content.DialogInterface;
import android.content.Intent;

import com.selvono.android.common.ui.widget.CustomDialog;

class TopicSelectListener implements DialogInterface.OnClickListener {
    final TopicListActivity activity;

    TopicSelectListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String topicName = ((CustomDialog) dialogInterface).getInputText();
        Intent data = new Intent();
        data.putExtra("topic", topicName);
        // If no resultCallback is registered, nothing is delivered and the activity stays open; it
        // closes only after the callback has run.
        if (TopicListActivity.resultCallback != null) {
            TopicListActivity.resultCallback.onResult(data);
            activity.finish();
        }
    }
}

/*
 * Receives the outcome of sending one chat message. It hides that message's progress text, marks
 * the ChatEntity as sent or failed, and redraws the shared chat list.
 */
package com.selvono.android.common.ui.communicate;

import android.view.View;
import android.widget.TextView;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.ChatEntity;
import com.selvono.android.common.utils.ExpressionSpanner;

class ChatSendCallback implements Callback<Chat> {
        final ChatCommunicationActivity activity;

        private final TextView progressView;
        private final ChatEntity entity;

        ChatSendCallback(ChatCommunicationActivity activity,
                TextView progressView, ChatEntity info) {
            this.activity = activity;
            this.progressView = progressView;
            this.entity = info;
        }

        @Override
        public void onSuccess(Chat data) {
            progressView.setVisibility(View.GONE);
            // Status 2 marks a delivered message. The server's contentExtra replaces the local
            // one.
            entity.setStatus(2);
            entity.setContentExtra(data.getContentExtra());
            ChatCommunicationActivity.chatAdapter.notifyDataSetChanged();
            ExpressionSpanner.getInstance().init(activity);
        }

        @Override
        public void onFailure(String error) {
            progressView.setVisibility(View.GONE);
            // Status 3 marks a failed send. The entity stays in the list so the bubble can show
            // the failure.
            entity.setStatus(3);
            ChatCommunicationActivity.chatAdapter.notifyDataSetChanged();
        }
    }

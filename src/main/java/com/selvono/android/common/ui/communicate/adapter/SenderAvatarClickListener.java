/*
 * Opens the user detail screen for the sender of the chat entity bound to a tapped avatar, passing
 * the sender's id and name; a sender id of 0 makes the tap do nothing.
 */
package com.selvono.android.common.ui.communicate.adapter;

import android.view.View;

import com.selvono.android.common.model.entity.ChatEntity;
import com.selvono.android.common.ui.homepage.UserDetailActivity;

class SenderAvatarClickListener implements View.OnClickListener {
    private final ChatEntity entity;
    final ChatMessageAdapter adapter;

    SenderAvatarClickListener(ChatMessageAdapter adapter, ChatEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (entity.getSenderId() != 0) {
            UserDetailActivity.start(adapter.context, entity.getSenderId(), entity.getSenderName());
        }
    }
}

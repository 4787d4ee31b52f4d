/*
 * Reports the outcome of sending a chat message back to its row. Success sets the entity's status
 * to 2 and hides both the progress bar and the failure icon. Failure sets status 3, hides the
 * progress bar and shows the failure icon.
 */
package com.selvono.android.common.ui.communicate.adapter;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.ChatEntity;

class SendStatusCallback implements Callback<Chat> {
    final MessageMenuClickListener owner;
    private final ChatEntity entity;
    private final ChatMessageAdapter.ViewHolder holder;

    SendStatusCallback(MessageMenuClickListener owner, ChatEntity entity, ChatMessageAdapter.ViewHolder holder) {
        this.owner = owner;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Chat data) {
        entity.setStatus(2);
        holder.progressBar.setVisibility(View.GONE);
        holder.failIcon.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String message) {
        entity.setStatus(3);
        holder.progressBar.setVisibility(View.GONE);
        holder.failIcon.setVisibility(View.VISIBLE);
    }
}

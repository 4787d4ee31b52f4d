/*
 * Receives RongIMClient send events for one Chat. Progress is forwarded to an optional
 * DownloadProgress. On success or error the chat is reloaded through ChatMessageProvider, given
 * status 2 or 3 and stored, and then SendSuccessTask or SendErrorTask is posted to the activity's
 * UI thread for the caller's Callback.
 */
package com.selvono.android.common.model.provider;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.DownloadProgress;
import com.selvono.android.common.model.entity.Chat;

import io.rong.imlib.RongIMClient;

class SendCallback implements RongIMClient.SendMessageCallback {

    private final ChatMessageProvider owner;
    private final Chat chat;
    private final Activity activity;
    private final DownloadProgress progressCallback;
    private final Callback callback;

    SendCallback(ChatMessageProvider owner, Chat chat,
                 Activity activity, DownloadProgress progressCallback,
                 Callback callback) {
        this.owner = owner;
        this.chat = chat;
        this.activity = activity;
        this.progressCallback = progressCallback;
        this.callback = callback;
    }

    @Override
    public void onProgress(int sendMessageId, int percent) {
        if (this.progressCallback != null) {
            try {
                // Percent is reported against a fixed total of 100, and only when
                // isProgressAdvanced approves; any exception from the progress callback is
                // swallowed, so it cannot break the send.
                if (this.progressCallback.isProgressAdvanced(100L, percent)) {
                    this.progressCallback.onProgress(100L, percent);
                }
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onSuccess(int sendMessageId) {
        // The status is written to a fresh copy from getChatById, while SendSuccessTask gets the
        // chat captured at send time, whose status this method does not change.
        Chat entity = this.owner.getChatById(this.chat.getId());
        entity.setStatus(2);
        this.owner.updateChat(entity);
        activity.runOnUiThread(new SendSuccessTask(this,
                this.callback, this.chat));
    }

    @Override
    public void onError(int sendMessageId, RongIMClient.SendMessageCallback.ErrorCode errorCode) {
        Chat entity = this.owner.getChatById(this.chat.getId());
        entity.setStatus(3);
        this.owner.updateChat(entity);

        activity.runOnUiThread(new SendErrorTask(this,
                this.callback));
    }
}

/*
 * Background thread that builds a RongIMClient message from a Chat according to its content type
 * and hands it, with the chat, activity and callbacks, to ChatMessageProvider.sendToRongCloud.
 * Content type 1 is sent as text, 2 as an image and 3 as voice. Any exception while building or
 * handing off posts SendFailedTask to the activity's UI thread, so the Callback learns of the
 * failure there.
 */
package com.selvono.android.common.model.provider;

import android.app.Activity;
import android.net.Uri;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.DownloadProgress;
import com.selvono.android.common.model.entity.Chat;

import io.rong.imlib.RongIMClient;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.FileInputStream;

class SendMessageThread extends Thread {

    private final ChatMessageProvider owner;
    private final Chat chat;
    private final Activity activity;
    private final Callback callback;
    private final DownloadProgress progressCallback;

    SendMessageThread(ChatMessageProvider owner, Chat chat,
                      Activity activity, Callback callback,
                      DownloadProgress progressCallback) {
        this.owner = owner;
        this.chat = chat;
        this.activity = activity;
        this.callback = callback;
        this.progressCallback = progressCallback;
    }

    public void run() {
        try {
            RongIMClient.MessageContent message = null;
            if (this.chat.getContentType() == 1) {
                TextMessage txtMessage = new TextMessage(this.chat.getContent());
                message = txtMessage;
            } else if (this.chat.getContentType() == 2) {
                // For images, the chat content is a URI string used as both URIs of
                // ImageMessage.obtain; the file check strips the file: prefix to get a path, so a
                // missing file ends in SendFailedTask before anything is sent.
                Uri uri = Uri.parse(this.chat.getContent());
                ImageMessage imgMessage = ImageMessage.obtain(uri, uri);
                File file = new File(this.chat.getContent()
                        .replace("file:", ""));
                // throws if the image file is missing
                new FileInputStream(file);

                message = imgMessage;
            } else if (this.chat.getContentType() == 3) {
                // A null extra entity throws here and also ends in SendFailedTask.
                VoiceMessage voiceMsg = VoiceMessage.obtain(
                        Uri.parse(this.chat.getContent()),
                        this.chat.getContentChatExtraEntity().getVoiceLength());
                message = voiceMsg;
            }
            // Any other content type leaves message null, and it is still passed on.
            this.owner.sendToRongCloud(message, chat, activity, callback,
                    progressCallback);
        } catch (Exception e) {
            activity.runOnUiThread(new SendFailedTask(callback));
        }
    }
}

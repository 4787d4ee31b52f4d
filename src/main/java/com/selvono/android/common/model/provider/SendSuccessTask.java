/*
 * Posted by SendCallback.onSuccess to the UI thread; gives the caller's Callback the Chat captured
 * when sending, not the reloaded copy whose status was set to 2.
 */
package com.selvono.android.common.model.provider;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Chat;

class SendSuccessTask implements Runnable {

    private final SendCallback callback;
    private final Callback callback2;
    private final Chat chat;

    SendSuccessTask(SendCallback callback, Callback callback2,
                    Chat chat) {
        this.callback = callback;
        this.callback2 = callback2;
        this.chat = chat;
    }

    @Override
    public void run() {
        this.callback2.onSuccess(chat);
    }
}

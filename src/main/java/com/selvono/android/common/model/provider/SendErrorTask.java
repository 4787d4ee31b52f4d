/*
 * Runs on the UI thread after a failed send and reports the fixed message 发送失败 to the caller's
 * Callback through onFailure.
 */
package com.selvono.android.common.model.provider;

import com.selvono.android.common.model.callback.Callback;

class SendErrorTask implements Runnable {

    private final SendCallback callback;
    private final Callback callback2;

    SendErrorTask(SendCallback callback, Callback callback2) {
        this.callback = callback;
        this.callback2 = callback2;
    }

    @Override
    public void run() {
        this.callback2.onFailure("发送失败");
    }
}

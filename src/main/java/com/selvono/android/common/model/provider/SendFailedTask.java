/*
 * Posted by SendMessageThread when building or handing off a message throws; reports 发送失败 through
 * onFailure.
 */
package com.selvono.android.common.model.provider;

import com.selvono.android.common.model.callback.Callback;

class SendFailedTask implements Runnable {

    private final Callback callback;

    SendFailedTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onFailure("发送失败");
    }
}

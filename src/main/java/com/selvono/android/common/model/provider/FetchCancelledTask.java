/*
 * Posted by UserInfoListener.onCancel to the UI thread; fails the callback with a fixed
 * cancellation message.
 */
package com.selvono.android.common.model.provider;

import com.selvono.android.common.model.callback.Callback;

class FetchCancelledTask implements Runnable {

    private final Callback callback;

    FetchCancelledTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onFailure("取消获取用户信息");
    }
}

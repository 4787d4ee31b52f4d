/*
 * Posted by UserInfoListener.onError to the UI thread; fails the callback with a fixed message.
 */
package com.selvono.android.common.model.provider;

import com.selvono.android.common.model.callback.Callback;

class FetchFailedTask implements Runnable {

    private final Callback callback;

    FetchFailedTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onFailure("获取失败");
    }
}

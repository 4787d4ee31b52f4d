/*
 * Posted by UserInfoListener.onComplete to the UI thread; hands the User built from the platform's
 * stored icon and name to the callback's onSuccess.
 */
package com.selvono.android.common.model.provider;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.User;

class FetchUserTask implements Runnable {

    private final Callback callback;
    private final User user;

    FetchUserTask(Callback callback, User user) {
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void run() {
        this.callback.onSuccess(this.user);
    }
}

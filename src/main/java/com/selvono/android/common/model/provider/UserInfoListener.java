/*
 * ShareSDK listener for fetching a platform user's profile. Each outcome reaches the Callback
 * through runOnUiThread: errors through FetchFailedTask, cancels through FetchCancelledTask, and
 * completion through FetchUserTask with a new User.
 */
package com.selvono.android.common.model.provider;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.User;

import java.util.HashMap;

class UserInfoListener implements PlatformActionListener {

    private final Activity activity;
    private final Callback callback;

    UserInfoListener(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        this.activity.runOnUiThread(new FetchFailedTask(this.callback));
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        User entity = new User();
        // Only the icon and nickname are taken, both from the platform's stored data; the res map
        // is not read.
        entity.setUserIcon(plat.getDb().getUserIcon());
        entity.setNickName(plat.getDb().getUserName());

        this.activity.runOnUiThread(new FetchUserTask(this.callback, entity));
    }

    @Override
    public void onCancel(Platform plat, int action) {
        this.activity.runOnUiThread(new FetchCancelledTask(this.callback));
    }
}

/*
 * Clears the app's preferences and the image loader's disk and memory caches, then signals the
 * setting screen's handler.
 */
package com.selvono.android.common.ui.homepage;

import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.utils.AppPrefs;

class CacheClearTask implements Runnable {
    final SettingActivity activity;

    CacheClearTask(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        AppPrefs.clearAll(activity);
        // Both the disk and the memory cache are cleared, so no stale image survives in either
        // layer.
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
        activity.handler.sendEmptyMessage(0);
        Message message = activity.handler.obtainMessage();
        message.sendToTarget();
    }
}

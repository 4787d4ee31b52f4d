/*
 * Clears the app preferences and ImageLoader's disk and memory caches, then signals the activity's
 * handler.
 */
package com.selvono.android.common.ui.homepage;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.utils.AppPrefs;

class ClearCacheTask implements Runnable {
    final SettingAuxiliaryActivity activity;

    ClearCacheTask(SettingAuxiliaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppPrefs.clearAll(activity);
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
        // Both messages carry what 0, one from sendEmptyMessage(0) and one obtained with the
        // default what, and both go out only after every clear call has returned.
        activity.handler.sendEmptyMessage(0);
        activity.handler.obtainMessage().sendToTarget();
    }
}

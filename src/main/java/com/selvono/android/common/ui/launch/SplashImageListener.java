/*
 * Watches the splash image load and reacts only to failure, switching the background to the
 * bundled welcome_bg drawable. Start, completion and cancellation leave the view as the loader set
 * it, so a cancelled load gets no fallback.
 */
package com.selvono.android.common.ui.launch;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selvono.android.tongshiquan.R;

/**
 * Falls back to the bundled welcome picture when the cached splash image can't be loaded.
 */
class SplashImageListener implements ImageLoadingListener {

    final SplashActivity activity;

    SplashImageListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The fallback goes on the activity's backgroundView, not on the view argument the loader
        // passes in.
        activity.backgroundView.setImageResource(R.drawable.welcome_bg);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}

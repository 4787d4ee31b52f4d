/*
 * Records the end of the splash animation and posts SplashFinishRunnable to decide what comes
 * next.
 */
package com.selvono.android.common.ui.launch;

import android.os.Handler;
import android.view.animation.Animation;

/**
 * Marks the splash fade as done and then lets the splash decide whether to move on.
 */
class SplashAnimationListener implements Animation.AnimationListener {

    final SplashActivity activity;

    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is set before posting, so the runnable always sees the animation as done.
        activity.animDone = true;
        // Posting lets onAnimationEnd return before the splash moves on. new Handler() binds to
        // the calling thread's looper, which for animation callbacks is the UI thread.
        new Handler().post(new SplashFinishRunnable(this));
    }
}

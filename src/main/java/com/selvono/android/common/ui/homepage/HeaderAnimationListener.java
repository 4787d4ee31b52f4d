/*
 * Resets the list's pull state when the header's return animation ends; only the end callback does
 * anything.
 */
package com.selvono.android.common.ui.homepage;

import android.view.animation.Animation;

/**
 * Ends a short header pull: once the header image has slid back, the pull state is cleared so the
 * next drag starts from no rotation.
 */
class HeaderAnimationListener implements Animation.AnimationListener {
    final ParallaxScollListView view;

    HeaderAnimationListener(ParallaxScollListView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag and the offset are cleared together, so the next drag measures from zero with
        // no pull in progress.
        view.isHeaderPulling = false;
        view.pullOffset = 0;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

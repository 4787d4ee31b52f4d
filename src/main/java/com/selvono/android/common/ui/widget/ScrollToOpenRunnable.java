/*
 * Smoothly scrolls to leftWidth plus rightWidth, the offset at which the right panel is fully on
 * screen, keeping the y stored in the layout's location.
 */
package com.selvono.android.common.ui.widget;

/**
 * 慢慢打开
 *
 */
class ScrollToOpenRunnable implements Runnable {
    final SlideTouchListener owner;

    ScrollToOpenRunnable(SlideTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.layout.scrollView.smoothScrollTo(owner.layout.rightWidth + owner.layout.leftWidth,
                owner.layout.location[1]);
    }
}

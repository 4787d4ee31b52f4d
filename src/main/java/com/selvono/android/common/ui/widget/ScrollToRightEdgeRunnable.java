/*
 * Smoothly scrolls back to leftWidth, the resting offset where only the content view shows,
 * keeping the y stored in the layout's location.
 */
package com.selvono.android.common.ui.widget;

/**
 * 慢慢关闭
 * 
 */
class ScrollToRightEdgeRunnable implements Runnable {
    final SlideTouchListener owner;

    ScrollToRightEdgeRunnable(SlideTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.layout.scrollView.smoothScrollTo(owner.layout.leftWidth, owner.layout.location[1]);

    }
}

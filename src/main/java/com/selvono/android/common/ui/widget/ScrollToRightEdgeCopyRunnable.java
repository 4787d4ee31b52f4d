/*
 * Smoothly scrolls back to leftWidth, where the content fills the view and both side panels are
 * off screen; ScrollToRightEdgeRunnable uses the same target.
 */
package com.selvono.android.common.ui.widget;

/**
 * 慢慢关闭copy
 * 
 */
class ScrollToRightEdgeCopyRunnable implements Runnable {
    final SlideTouchListener owner;

    ScrollToRightEdgeCopyRunnable(SlideTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.layout.scrollView.smoothScrollTo(owner.layout.leftWidth, owner.layout.location[1]);
    }
}

/*
 * Smoothly scrolls the layout's scroll view to x 0, where the left panel is fully shown, keeping
 * the y stored in location.
 */
package com.selvono.android.common.ui.widget;

class ScrollToLeftEdgeRunnable implements Runnable {
    final SlideTouchListener owner;

    ScrollToLeftEdgeRunnable(SlideTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.layout.scrollView.smoothScrollTo(0, owner.layout.location[1]);
    }
}

/*
 * Scrolls the layout's scroll view right by leftWidth so the left panel starts hidden; it is
 * posted from onAttachedToWindow so it runs after the new scroll view is laid out.
 */
package com.selvono.android.common.ui.widget;

/**
 * 初始滚动
 * 
 */
class InitialScrollRunnable implements Runnable {
    final SlideExtLayout owner;
    private final int[] scrollPosition;

    InitialScrollRunnable(SlideExtLayout owner, int[] scrollPosition) {
        this.owner = owner;
        this.scrollPosition = scrollPosition;
    }

    @Override
    public void run() {
        owner.scrollView.scrollTo(owner.leftWidth, scrollPosition[1]);
    }
}

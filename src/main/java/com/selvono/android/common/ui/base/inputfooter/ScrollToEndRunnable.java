/*
 * Scrolls the footer's horizontal photo strip to its right end; addImages posts it so the newly
 * added thumbnails come into view.
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.widget.ScrollView;

class ScrollToEndRunnable implements Runnable {
    final CommentFooterFactory.CommentFooter owner;

    ScrollToEndRunnable(final CommentFooterFactory.CommentFooter commentFooter) {
        owner = commentFooter;
    }

    @Override
    public void run() {
        owner.picScroll.fullScroll(ScrollView.FOCUS_RIGHT);
    }
}

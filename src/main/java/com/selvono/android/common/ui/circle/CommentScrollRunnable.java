/*
 * Scrolls the detail activity's scroll view to the bottom; CommentPostCallback posts it after
 * appending a comment.
 */
package com.selvono.android.common.ui.circle;

import android.widget.ScrollView;

class CommentScrollRunnable implements Runnable {

    final CommentPostCallback parent;

    CommentScrollRunnable(CommentPostCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}

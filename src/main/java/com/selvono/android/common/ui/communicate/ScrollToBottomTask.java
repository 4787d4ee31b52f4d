/*
 * When run, scrolls the activity's picScroll view all the way to its right end with FOCUS_RIGHT.
 */
package com.selvono.android.common.ui.communicate;

import android.widget.ScrollView;

class ScrollToBottomTask implements Runnable {
    final SelectCircleMemberActivity activity;

    ScrollToBottomTask(SelectCircleMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.picScroll.fullScroll(ScrollView.FOCUS_RIGHT);
    }
}

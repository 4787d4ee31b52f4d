/*
 * On finger release, decides where the slide layout should settle. It reads the on-screen x of the
 * right and left side views into the layout's shared location and currentX fields, then posts one
 * of the scroll runnables to scrollView. Posting defers the scroll until the current touch
 * dispatch ends, and returning false lets the event carry on to the view's own handling.
 */
package com.selvono.android.common.ui.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class SlideTouchListener implements View.OnTouchListener {
    final SlideExtLayout layout;
    SlideTouchListener(SlideExtLayout layout) {
        this.layout = layout;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // 恢复位置，具体方向由当前位置决定
                if (layout.rightView != null) {
                    layout.rightView.getLocationOnScreen(layout.location);
                    layout.currentX = layout.location[0];
                    // 可以展开最右边
                    if (layout.currentX <= layout.screenWidth) {
                        // Example: with screenWidth 1080, rightWidth 200 and rightRatio 0.5, a
                        // right view at x 900 shows 180 px, which is more than 100, so
                        // ScrollToOpenRunnable is posted.
                        if (layout.screenWidth - layout.currentX > layout.rightWidth
                                * layout.rightRatio) {
                            layout.scrollView.post(new ScrollToOpenRunnable(this));
                        } else {
                            layout.scrollView.post(new ScrollToRightEdgeRunnable(this));
                        }
                    }
                }
                // When both side views exist this block also runs and overwrites currentX, so each
                // check can post its own runnable.
                if (layout.leftView != null) {
                    layout.leftView.getLocationOnScreen(layout.location);
                    layout.currentX = layout.location[0];
                    // 可以展开最左边
                    if (layout.currentX >= -layout.leftWidth) {
                        // With leftWidth 200 and leftRatio 0.5, x -150 gives 150 >= 100 and posts
                        // ScrollToRightEdgeCopyRunnable, while x -50 posts
                        // ScrollToLeftEdgeRunnable.
                        if (-layout.currentX >= layout.leftWidth
                                * (1 - layout.leftRatio)) {
                            layout.scrollView.post(new ScrollToRightEdgeCopyRunnable(this));
                        } else {
                            layout.scrollView.post(new ScrollToLeftEdgeRunnable(this));
                        }
                    }
                }
                break;
        }
        return false;
    }
}

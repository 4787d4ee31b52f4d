/*
 * When run, clears the held ShiftyImageView's pressed state and requests a redraw.
 */
package com.selvono.android.common.ui.widget;

class PressResetRunnable implements Runnable{
    final ShiftyImageView view;
    PressResetRunnable(ShiftyImageView view) {
        this.view = view;
    }

    public void run() {
        view.setPressed(false);
        view.invalidate();
    }
}

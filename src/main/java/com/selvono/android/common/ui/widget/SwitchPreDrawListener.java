/*
 * Hands the switch's measured size to its callback on the first pre-draw pass. Setting sizeReady
 * on the switch makes every later pass skip the callback. It returns true each time, so drawing is
 * never cancelled, and it stays registered.
 */
package com.selvono.android.common.ui.widget;

import android.view.ViewTreeObserver;

class SwitchPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final SwitchButton2D owner;
    private final SwitchButton2D.OnSizeMeasuredListener callback;

    SwitchPreDrawListener(SwitchButton2D owner, SwitchButton2D.OnSizeMeasuredListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public boolean onPreDraw() {
        if (!owner.sizeReady) {
            owner.sizeReady = true;

            int viewHeight = owner.getMeasuredHeight();
            int viewWidth = owner.getMeasuredWidth();
            if (callback != null) {
                callback.onMeasured(viewWidth, viewHeight);
            }
        }
        return true;
    }
}

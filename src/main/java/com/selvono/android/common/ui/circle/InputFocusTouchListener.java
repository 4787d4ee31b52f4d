/*
 * A touch on the input marks the keyboard as wanted and the emoji panel as hidden. It also stops
 * the parent from intercepting the touch so the input can scroll itself, and returns false so the
 * input still handles the touch.
 */
package com.selvono.android.common.ui.circle;

import android.view.MotionEvent;
import android.view.View;

class InputFocusTouchListener implements View.OnTouchListener {
    final DynamicPostActivity activity;

    InputFocusTouchListener(DynamicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.keyboardHidden = false;
        activity.expressionShown = false;
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}

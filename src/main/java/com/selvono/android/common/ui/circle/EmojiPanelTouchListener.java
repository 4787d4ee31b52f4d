/*
 * A touch on this panel hides the keyboard and the emoji frame and marks both as closed in the
 * flags KeyboardLayoutListener reads. It returns false, so the touch still goes on to the view.
 */
package com.selvono.android.common.ui.circle;

import android.view.MotionEvent;
import android.view.View;

import com.selvono.android.common.utils.UIHelper;

class EmojiPanelTouchListener implements View.OnTouchListener {
    final DynamicPostActivity activity;

    EmojiPanelTouchListener(DynamicPostActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        UIHelper.hideKeyboard(activity.contentEdit);
        
        activity.faceFrame.setVisibility(View.GONE);
        activity.keyboardHidden = true;
        activity.expressionShown = false;
        return false;
    }
}

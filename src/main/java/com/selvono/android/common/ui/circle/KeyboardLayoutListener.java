/*
 * After each layout pass, decides from the view heights whether the soft keyboard is open. When it
 * is open, the emoji frame is shown, and the expressionShown flag chooses the emoji toggle's icon
 * and whether the emoji view is visible. keyboardHidden, set by the touch listeners, is checked
 * last and hides the frame.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;
import android.view.ViewTreeObserver;

import com.selvono.android.tongshiquan.R;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DynamicPostActivity activity;

    KeyboardLayoutListener(DynamicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // a large height difference means the soft keyboard is open
        int heightDiff = activity.rootView.getRootView().getHeight() - activity.rootView.getHeight();
        // Example: a root of 1920 and a content view of 1100 give a difference of 820, which is
        // over 300, so the frame is shown. While emojis are showing, the button shows the keyboard
        // icon for switching back.
        if (heightDiff > 300) {
            activity.faceFrame.setVisibility(View.VISIBLE);
            
            if (activity.expressionShown) {
                activity.expressionButton.setBackgroundResource(R.drawable.keyboard);
                activity.faceView.setVisibility(View.VISIBLE);
            } else {
                activity.expressionButton.setBackgroundResource(R.drawable.emoji);
                activity.faceView.setVisibility(View.GONE);
            }
        }
        
        // This check runs after the block above, so keyboardHidden overrides a frame that was just
        // made visible.
        if (activity.keyboardHidden) {
            activity.faceFrame.setVisibility(View.GONE);
        }
    }
}

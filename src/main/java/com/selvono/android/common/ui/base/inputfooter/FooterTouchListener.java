/*
 * On each touch of the edit box, closes the selection and emoji panels, deselects the emoji button
 * and selects the comment image.
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.view.MotionEvent;
import android.view.View;

class FooterTouchListener implements View.OnTouchListener {
    final BaseInputFooter footer;

    FooterTouchListener(BaseInputFooter footer) {
        this.footer = footer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        footer.selectLayout.setVisibility(View.GONE);
        footer.faceBlock.setVisibility(View.GONE);
        footer.emojiButton.setSelected(false);
        footer.commentImage.setSelected(true);
        // Returning false lets the edit box still handle the touch, so the cursor and keyboard
        // behave normally.
        return false;
    }
}

/*
 * Keeps the comment image's selected state equal to the edit box's focus: selected while focused,
 * deselected on focus loss.
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.view.View;

class FooterFocusListener implements View.OnFocusChangeListener {
    final BaseInputFooter footer;

    FooterFocusListener(final BaseInputFooter baseInputFooter) {
        footer = baseInputFooter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            footer.commentImage.setSelected(true);
        } else {
            footer.commentImage.setSelected(false);
        }
    }
}

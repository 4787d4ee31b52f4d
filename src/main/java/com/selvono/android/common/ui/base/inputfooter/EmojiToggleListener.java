/*
 * Emoji button handler: it toggles the emoji panel through toggleFacePanel, then always shows the
 * pager and indicator and hides the selection and photo panels, so faceBlock shows emojis rather
 * than whichever panel last used it.
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.view.View;

class EmojiToggleListener implements View.OnClickListener {
    final BaseInputFooter footer;

    EmojiToggleListener(BaseInputFooter footer) {
        this.footer = footer;
    }

    @Override
    public void onClick(View v) {
        footer.toggleFacePanel();
        footer.facePager.setVisibility(View.VISIBLE);
        footer.pageIndicator.setVisibility(View.VISIBLE);
        footer.selectLayout.setVisibility(View.GONE);
        footer.picsLayout.setVisibility(View.GONE);
    }
}

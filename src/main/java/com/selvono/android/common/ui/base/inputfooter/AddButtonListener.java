/*
 * Toggles the footer's attachment selection panel when the add button is pressed, reading and
 * writing the shared view fields and flags of a BaseInputFooter. A visible panel is closed and the
 * keyboard brought back; otherwise the keyboard is hidden and the panel is shown in place of the
 * emoji pager and photo strip.
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.view.View;

import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

class AddButtonListener implements View.OnClickListener {
    final BaseInputFooter footer;

    AddButtonListener(final BaseInputFooter footer) {
        this.footer = footer;
    }

    @Override
    public void onClick(View v) {
        // Only the selection panel's visibility picks the branch, and faceOpen and panelVisible
        // are cleared on both paths.
        if (footer.selectLayout.getVisibility() == View.VISIBLE) {
            footer.faceOpen = false;
            footer.panelVisible = false;
            footer.faceBlock.setVisibility(View.GONE);
            footer.selectLayout.setVisibility(View.GONE);
            UIHelper.showKeyboard(footer.inputEdit);
        } else {
            if (footer.faceBlock.getVisibility() == View.VISIBLE) {
                footer.emojiButton.setSelected(false);
            }

            UIHelper.hideKeyboard(footer.inputEdit);
            footer.addButton.setImageResource(R.drawable.btn_add_selector);
            footer.faceOpen = false;
            footer.panelVisible = false;
            footer.selectLayout.setVisibility(View.VISIBLE);
            footer.facePager.setVisibility(View.GONE);
            footer.pageIndicator.setVisibility(View.GONE);
            footer.picsLayout.setVisibility(View.GONE);


            // The order matches toggleFacePanel: inputHelper is started before faceBlock, which
            // hosts the selection panel, becomes visible.
            footer.inputHelper.start();
            footer.faceBlock.setVisibility(View.VISIBLE);
        }
    }
}

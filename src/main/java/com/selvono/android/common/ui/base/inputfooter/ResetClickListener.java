/*
 * Footer-block click handler: with id 0 it clears the edit box, then it hides the footer in every
 * case. BaseInputFooter installs it only when id is 0.
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    private final int mode;
    final BaseInputFooter footer;

    ResetClickListener(BaseInputFooter footer, int id) {
        this.footer = footer;
        mode = id;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            footer.inputEdit.setText("");
        }
        footer.hideFooter();
    }
}

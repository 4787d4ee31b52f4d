/*
 * Root-view click listener that hides the footer only when setUp was given a custom edit-box id
 * (non-zero). With id 0, a click does nothing.
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.view.View;

class BarClickListener implements View.OnClickListener {
    private final int mode;
    final BaseInputFooter footer;

    BarClickListener(BaseInputFooter footer, int id) {
        this.footer = footer;
        mode = id;
    }

    @Override
    public void onClick(View v) {
        if (mode != 0) {
            footer.hideFooter();
        }
    }
}

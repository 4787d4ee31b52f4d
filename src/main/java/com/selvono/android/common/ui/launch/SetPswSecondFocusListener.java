/*
 * Focus handler for the confirm-password field: on focus it hides the new- and old-password clear
 * buttons and shows againClear only when the field has non-blank text. Losing focus hides
 * againClear.
 */
package com.selvono.android.common.ui.launch;

import android.view.View;

class SetPswSecondFocusListener implements View.OnFocusChangeListener {

    final SetPswActivity activity;


    SetPswSecondFocusListener(SetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.lastPswClear.setVisibility(View.GONE);
            activity.pswClear.setVisibility(View.GONE);
            // A field containing only spaces is treated as empty because of trim().
            if (activity.confirmInput.getText().toString().trim().length() > 0) {
                activity.againClear.setVisibility(View.VISIBLE);
            } else {
                activity.againClear.setVisibility(View.GONE);
            }

        } else {
            activity.againClear.setVisibility(View.GONE);

        }
    }
}

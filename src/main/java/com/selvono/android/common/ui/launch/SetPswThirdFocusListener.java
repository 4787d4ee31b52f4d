/*
 * Focus handler for the old-password field: on focus it hides the other two clear buttons and
 * shows lastPswClear only if oldPswInput has non-blank text. On losing focus it hides
 * lastPswClear.
 */
package com.selvono.android.common.ui.launch;

import android.view.View;

class SetPswThirdFocusListener implements View.OnFocusChangeListener {

    final SetPswActivity activity;


    SetPswThirdFocusListener(SetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.againClear.setVisibility(View.GONE);
            activity.pswClear.setVisibility(View.GONE);
            // Blank text, such as only spaces, counts as empty because of trim().
            if (activity.oldPswInput.getText().toString().trim().length() > 0) {
                activity.lastPswClear.setVisibility(View.VISIBLE);
            } else {
                activity.lastPswClear.setVisibility(View.GONE);
            }

        } else {
            activity.lastPswClear.setVisibility(View.GONE);
        }
    }

}

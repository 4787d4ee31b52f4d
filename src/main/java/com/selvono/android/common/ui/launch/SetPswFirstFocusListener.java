/*
 * Keeps one clear button at a time among the three password fields. When the new-password field
 * gains focus, it hides the other two clear buttons and shows its own only if the field holds
 * non-blank text. On losing focus it hides its own.
 */
package com.selvono.android.common.ui.launch;

import android.view.View;

class SetPswFirstFocusListener implements View.OnFocusChangeListener {

    final SetPswActivity activity;


    SetPswFirstFocusListener(SetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.againClear.setVisibility(View.GONE);
            activity.lastPswClear.setVisibility(View.GONE);
            // Because of trim(), a field holding only spaces counts as empty here.
            if (activity.passwordInput.getText().toString().trim().length() > 0) {
                activity.pswClear.setVisibility(View.VISIBLE);
            } else {
                activity.pswClear.setVisibility(View.GONE);
            }
        } else {
            activity.pswClear.setVisibility(View.GONE);
        }
    }

}

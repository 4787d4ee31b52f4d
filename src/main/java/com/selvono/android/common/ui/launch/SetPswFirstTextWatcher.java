/*
 * Reacts to each edit of the new-password field. Any text shows its clear button, enables the
 * complete button, widens the text to a 1.2 horizontal scale and sets hasPassword; empty text
 * reverses all four.
 */
package com.selvono.android.common.ui.launch;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SetPswFirstTextWatcher implements TextWatcher {

    final SetPswActivity activity;


    SetPswFirstTextWatcher(SetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Unlike the focus listener, this checks the untrimmed length, so a single space counts as
        // input.
        if (s.length() > 0) {
            activity.pswClear.setVisibility(View.VISIBLE);
            activity.completeButton.setEnabled(true);
            activity.passwordInput.setTextScaleX(1.2f);
            // SetPswSecondTextWatcher writes the same flag, so hasPassword reflects whichever
            // watched field changed last.
            activity.hasPassword = true;
        } else {
            activity.pswClear.setVisibility(View.GONE);
            activity.passwordInput.setTextScaleX(1.0f);
            activity.completeButton.setEnabled(false);
            activity.hasPassword = false;
        }
    }

}

/*
 * Ties the confirm field's emptiness to the screen. Any text shows the clear icon, enables the
 * complete button and sets hasPassword; an empty field undoes all three.
 */
package com.selvono.android.common.ui.launch;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the confirm-password field.
 */
class SetPswConfirmTextWatcher implements TextWatcher {

    final SetPswActivity activity;


    SetPswConfirmTextWatcher(SetPswActivity activity) {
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
        // Only the length is checked here, not whether the two passwords match. s is the whole
        // field text after the change, so deleting the last character takes the else branch.
        if (s.length() > 0) {
            activity.againClear.setVisibility(View.VISIBLE);
            activity.completeButton.setEnabled(true);
            activity.hasPassword = true;
        } else {
            activity.againClear.setVisibility(View.GONE);
            activity.completeButton.setEnabled(false);
            activity.hasPassword = false;
        }
    }

}

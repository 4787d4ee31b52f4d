/*
 * Text watcher that toggles lastPswClear's visibility and text scale, the complete button and
 * hasPassword, depending on whether the watched text is empty.
 */
package com.selvono.android.common.ui.launch;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SetPswSecondTextWatcher implements TextWatcher {

    final SetPswActivity activity;


    SetPswSecondTextWatcher(SetPswActivity activity) {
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
        // Any non-empty text, even one space, enables completeButton; clearing it disables the
        // button whatever the other fields hold.
        if (s.length() > 0) {
            activity.lastPswClear.setVisibility(View.VISIBLE);
            // The 1.2 scale is applied to lastPswClear itself and reset to 1.0 when the text
            // becomes empty.
            activity.lastPswClear.setTextScaleX(1.2f);
            activity.completeButton.setEnabled(true);
            // Shares hasPassword with SetPswFirstTextWatcher, so the most recent edit in either
            // field decides its value.
            activity.hasPassword = true;
        } else {
            activity.completeButton.setEnabled(false);
            activity.lastPswClear.setVisibility(View.GONE);
            activity.lastPswClear.setTextScaleX(1.0f);
            activity.hasPassword = false;
        }
    }
}

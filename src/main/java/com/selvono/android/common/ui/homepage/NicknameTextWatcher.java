/*
 * Keeps activity.nicknameLength current on every edit, for the minimum-length checks in the
 * nickname save listeners.
 */
package com.selvono.android.common.ui.homepage;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvono.android.common.utils.LengthLimitFilter;

class NicknameTextWatcher implements TextWatcher {
    final SettingMineActivity activity;

    NicknameTextWatcher(SettingMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads nicknameEdit directly rather than s, so the stored count always follows that
        // field's text.
        String str = activity.nicknameEdit.getText().toString();
        // The plain character count plus LengthLimitFilter.countWideChars of the same text. If
        // that returns 2 for a 3-character name, the stored value is 5, which passes the minimum
        // of 4.
        activity.nicknameLength = str.length()
                + LengthLimitFilter.countWideChars(str);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

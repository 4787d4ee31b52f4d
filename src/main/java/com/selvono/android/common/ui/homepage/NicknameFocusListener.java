/*
 * When the field gains focus, this shows fourthLayout with a character counter and hides divider1;
 * when it loses focus, it does the reverse.
 */
package com.selvono.android.common.ui.homepage;

import android.view.View;

class NicknameFocusListener implements View.OnFocusChangeListener {
    final SettingMineActivity activity;

    NicknameFocusListener(SettingMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The counter is introductionEdit's length over 50, the same format
            // SignatureTextWatcher keeps up to date while typing; for example, 12 characters shows
            // "12/50".
            activity.numberText.setText(activity.introductionEdit.getText().length() + "/50");
            activity.fourthLayout.setVisibility(View.VISIBLE);
            activity.divider1.setVisibility(View.GONE);
        } else {
            activity.divider1.setVisibility(View.VISIBLE);
            activity.fourthLayout.setVisibility(View.GONE);
        }
    }
}

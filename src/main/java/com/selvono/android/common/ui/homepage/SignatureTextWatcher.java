/*
 * Updates the "count/50" label on every edit to the introduction field and shows an error while
 * the text is longer than 50 characters.
 */
package com.selvono.android.common.ui.homepage;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvono.android.common.utils.ToastUtils;

class SignatureTextWatcher implements TextWatcher {
    final SettingMineActivity activity;

    SignatureTextWatcher(SettingMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int num = 50;
        int number = activity.introductionEdit.getText().length();
        activity.numberText.setText(number + "/" + num);
        // Text over the limit is not trimmed, and every further edit repeats the error. For
        // example, 51 characters shows "51/50" plus the error, while 50 shows only "50/50".
        if (number > num) {
            ToastUtils.showError(activity.context, "您输入的字数已超过限制");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

/*
 * Keeps the text edit screen's counter label showing the current length against maxTextNum as the
 * user types.
 */
package com.selvono.android.common.ui.homepage;

import android.text.Editable;
import android.text.TextWatcher;

class TextCounterWatcher implements TextWatcher {
	final EditPersonalTextInfoActivity activity;
    TextCounterWatcher(
    		EditPersonalTextInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
        // Length counts UTF-16 chars, so 12 characters with maxTextNum 30 shows "12/30"; the limit
        // itself is not enforced here.
        activity.signatureTip.setText(new StringBuilder(
                String.valueOf(s.length())).append("/")
                .append(activity.maxTextNum).toString());

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

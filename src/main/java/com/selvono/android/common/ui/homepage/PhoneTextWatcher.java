/*
 * Keeps the bind button enabled only while the watched field holds at least one character,
 * checking on every change. The other two watcher callbacks do nothing.
 */
package com.selvono.android.common.ui.homepage;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {

	final BindUserPhoneCaptchatActivity activity; 
	
	PhoneTextWatcher(BindUserPhoneCaptchatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(s.length() > 0)
			activity.bindButton.setEnabled(true);
		else
			activity.bindButton.setEnabled(false);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}

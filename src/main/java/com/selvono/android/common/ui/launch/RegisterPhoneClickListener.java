/*
 * Next-step handler for the phone registration screen: it reads the entered number through
 * RegisterStepBase and asks the inherited captchaHelper to show the send-code confirmation with
 * the stored request code.
 */
package com.selvono.android.common.ui.launch;

import android.view.View;

import com.selvono.android.common.ui.base.RegisterStepBase;

class RegisterPhoneClickListener extends RegisterStepBase {

	final RegisterPhoneNumberActivity activity;
	private final int requestCode;

	RegisterPhoneClickListener(RegisterPhoneNumberActivity activity,
			RegisterPhoneNumberActivity activity2, int requestType) {
		// The base class is built from the second activity argument, while the first one is kept
		// in this class's own field.
		super(activity2);
		this.activity = activity;
		requestCode = requestType;
	}
	
	@Override
	public void onNextClick(View v) {
		captchaHelper.showConfirmNumber(getPhoneNumber(), requestCode);
	}
}

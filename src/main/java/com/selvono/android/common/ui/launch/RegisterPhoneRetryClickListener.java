/*
 * Retry handler for the phone registration screen: on "next" it reads the current number from
 * RegisterStepBase and reopens the confirm-number dialog through captchaHelper, reusing the
 * request code given at construction.
 */
package com.selvono.android.common.ui.launch;

import android.view.View;

import com.selvono.android.common.ui.base.RegisterStepBase;

class RegisterPhoneRetryClickListener extends RegisterStepBase {

	final RegisterPhoneNumberActivity activity;
	private final int requestCode;

	RegisterPhoneRetryClickListener(RegisterPhoneNumberActivity activity,
			RegisterPhoneNumberActivity activity2, int requestType) {
		super(activity2);
		this.activity = activity;
		requestCode = requestType;
	}
	
	@Override
	public void onNextClick(View v) {
		captchaHelper.showConfirmNumber(getPhoneNumber(), requestCode);
	}

}

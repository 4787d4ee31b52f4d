/*
 * Handles the reply to a verification code request for the stored phone number. Success closes the
 * progress dialog and opens the code-entry screen with that number and the activity's result
 * callback. Failure closes the dialog and shows the error.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class SendCaptchaCallback implements Callback<EntityWrapper> {

	final SendCaptchaClickListener parent; 
	private final String phone;
	
	SendCaptchaCallback(SendCaptchaClickListener parent, String phoneNumberString) {
		this.parent = parent;
		this.phone = phoneNumberString;
	}

	@Override
	public void onSuccess(EntityWrapper wrapperData) {
		parent.activity.progressDialog.dismiss();
		BindUserPhoneCaptchatActivity.launch(parent.activity, phone, parent.activity.callback);
	}

	@Override
	public void onFailure(String error) {
		parent.activity.progressDialog.dismiss();
		ToastUtils.showError(parent.activity, error);
	}

}

/*
 * Handles the reply to sending a code again. Success closes the progress dialog, disables the
 * resend button showing 60 and posts the countdown task to tick one second later. Failure closes
 * the dialog and shows the error.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class SendCaptchaResponseCallback implements Callback<EntityWrapper> {

	final BindUserPhoneCaptchatActivity activity; 
	
	SendCaptchaResponseCallback(BindUserPhoneCaptchatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(EntityWrapper wrapperData) {
		activity.progressDialog.dismiss();
		activity.countdown = 60;
		activity.resendButton.setEnabled(false);
		activity.resendButton.setText(new StringBuilder().append(activity.countdown).toString());
		activity.handler.postDelayed(activity.countdownTask, 1000);
	}

	@Override
	public void onFailure(String error) {
		activity.progressDialog.dismiss();
		ToastUtils.showError(activity, error);		
	}

}

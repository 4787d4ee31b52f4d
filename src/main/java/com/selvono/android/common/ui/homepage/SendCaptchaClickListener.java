/*
 * On click, checks the typed phone number. If it passes, it shows a progress dialog and requests a
 * verification code for that number; otherwise it shows an error dialog.
 */
package com.selvono.android.common.ui.homepage;

import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

class SendCaptchaClickListener implements View.OnClickListener {

	final BindUserPhoneActivity activity; 
	
	SendCaptchaClickListener(BindUserPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String aPhoneNumberString = activity.phoneInput.getText().toString().replace(" ", "");
		// Spaces are stripped first, and only 11-character strings starting with 1 pass, so "138
		// 0000 0000" is accepted. Other characters are not checked.
		if (aPhoneNumberString.startsWith("1") && aPhoneNumberString.length() == 11) {
			activity.progressDialog.show();
			AppModel.getInstance().getUserApi().requestVerifyCodeWithType(activity, new SendCaptchaCallback(this, aPhoneNumberString), aPhoneNumberString, 3);
		} else {
			UIHelper.showSimpleDialog(activity.context, activity.getResources().getString(R.string.activity_phoenNumber_error), 
					activity.getResources().getString(R.string.activity_phoneNumber_nullity));
		}
	}

}

/*
 * Drives the registration step. onNextClick requests a verification code for the entered number,
 * and RegisterCallback moves on to the captcha step. There, bindCaptchaView attaches
 * RegisterClickListener and creates captchaDialog. The dialog must exist before the captcha button
 * is pressed, because the listener shows it and MatchCaptchaCallback dismisses it.
 */
package com.selvono.android.common.ui.launch.register;

import android.app.Dialog;
import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.base.RegisterStepBase;
import com.selvono.android.common.ui.launch.MatchingCaptchaActivity;
import com.selvono.android.common.ui.launch.RegisterPhoneNumberActivity;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.tongshiquan.R;

public class RegisterPhoneNumberPresenter extends RegisterStepBase {

	Dialog waitDialog;

	View.OnClickListener clickListener = new RegisterClickListener(this);

	Dialog captchaDialog;

	public RegisterPhoneNumberPresenter(RegisterPhoneNumberActivity activity) {
		super(activity);
		// Made once per presenter and reused for every tap: onNextClick shows it and
		// RegisterCallback dismisses it.
		waitDialog = LoadingDialogHelper.showLoading(phoneActivity,
				phoneActivity.getString(R.string.activity_register_hold));
	}

	@Override
	public String getNextText() {
		return phoneActivity.getString(R.string.register);
	}

	@Override
	public void onNextClick(View v) {
		waitDialog.show();
		AppModel.getInstance().getUserApi()
				.requestVerifyCode(phoneActivity, new RegisterCallback(this), getPhoneNumber());
	}

	public void bindCaptchaView(MatchingCaptchaActivity v) {
		super.setCaptchaActivity(v, clickListener);
		captchaDialog = LoadingDialogHelper.showLoading(v,
				v.getString(R.string.activity_register_hold));
	}
}

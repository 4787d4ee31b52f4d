/*
 * Button handler on the registration captcha screen. It shows captchaDialog, then sends the phone
 * number and captcha to matchUser with a MatchCaptchaCallback, which dismisses that dialog
 * whatever the outcome.
 */
package com.selvono.android.common.ui.launch.register;

import android.view.View;

import com.selvono.android.common.model.AppModel;

class RegisterClickListener implements View.OnClickListener {

	final RegisterPhoneNumberPresenter presenter;

	RegisterClickListener(RegisterPhoneNumberPresenter p) {
		presenter = p;
	}

	@Override
	public void onClick(View v) {
		presenter.captchaDialog.show();

		AppModel
				.getInstance()
				.getUserApi()
				.matchUser(presenter.captchaActivity,
						new MatchCaptchaCallback(this), presenter.getPhoneNumber(),
						presenter.getCaptcha());
	}
}

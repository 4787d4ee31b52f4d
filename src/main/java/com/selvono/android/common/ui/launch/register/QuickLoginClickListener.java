/*
 * Button handler on the quick-login captcha screen. It shows the static loginDialog, then sends
 * the phone number and captcha to matchUser, whose reply goes to QuickLoginCaptchaCallback.
 */
package com.selvono.android.common.ui.launch.register;

import android.view.View;

import com.selvono.android.common.model.AppModel;

class QuickLoginClickListener implements View.OnClickListener {
	final QuickLoginPresenter presenter;

	QuickLoginClickListener(QuickLoginPresenter p) {
		presenter = p;
	}

	@Override
	public void onClick(View v) {

		QuickLoginPresenter.loginDialog.show();
		AppModel.getInstance().getUserApi()
				.matchUser(presenter.captchaActivity, new QuickLoginCaptchaCallback(this), presenter.getPhoneNumber(),
						presenter.getCaptcha());
	}
}

/*
 * Receives the captcha check that QuickLoginClickListener starts. It closes the static loginDialog
 * first. A matched captcha then either logs in straight away or opens SetPswActivity with mode 4,
 * depending on needLogin. A mismatch or a failed request shows an error toast on the captcha
 * screen.
 */
package com.selvono.android.common.ui.launch.register;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.MatchWrapper;
import com.selvono.android.common.ui.launch.SetPswActivity;
import com.selvono.android.common.utils.ToastUtils;

class QuickLoginCaptchaCallback implements Callback<MatchWrapper> {
	final QuickLoginClickListener listener;

	QuickLoginCaptchaCallback(QuickLoginClickListener l) {
		listener = l;
	}

	@Override
	public void onSuccess(MatchWrapper result) {
		QuickLoginPresenter.loginDialog.dismiss();
		if (result.getResponse()) {
			if (listener.presenter.needLogin) {
				// The login call shows loginDialog again and sends its result to the presenter's
				// LoginCallback. The referral code is empty here.
				QuickLoginPresenter.login(listener.presenter.captchaActivity,
						listener.presenter.getPhoneNumber(),
						listener.presenter.getCaptcha(), "",
						listener.presenter.loginCallback);
			} else {
				SetPswActivity.start(listener.presenter.captchaActivity,
						listener.presenter.getPhoneNumber(),
						listener.presenter.getCaptcha(), 4);
			}

		} else {
			ToastUtils.showText(listener.presenter.captchaActivity, "您输入的验证码有误");
		}
	}

	@Override
	public void onFailure(String error) {
		QuickLoginPresenter.loginDialog.dismiss();
		ToastUtils.showText(listener.presenter.captchaActivity, "您输入的验证码有误,请重新输入");
	}

}

/*
 * Receives the result of the captcha check that RegisterClickListener starts during registration.
 * It closes the presenter's captchaDialog first in every case. A positive response opens
 * SetPswActivity with the phone number, the captcha and mode 0, while a negative response or a
 * failed request shows a fixed error toast.
 */
package com.selvono.android.common.ui.launch.register;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.MatchWrapper;
import com.selvono.android.common.ui.launch.SetPswActivity;
import com.selvono.android.common.utils.ToastUtils;

class MatchCaptchaCallback implements Callback<MatchWrapper> {

	final RegisterClickListener listener;

	MatchCaptchaCallback(RegisterClickListener l) {
		listener = l;
	}

	@Override
	public void onSuccess(MatchWrapper result) {
		listener.presenter.captchaDialog.dismiss();
		if (result.getResponse()) {
			SetPswActivity.start(listener.presenter.captchaActivity,
					listener.presenter.getPhoneNumber(),
					listener.presenter.getCaptcha(), 0);
		} else {
			ToastUtils.showText(listener.presenter.captchaActivity, "您输入的验证码有误");
		}
	}

	@Override
	public void onFailure(String error) {
		listener.presenter.captchaDialog.dismiss();
		ToastUtils.showText(listener.presenter.captchaActivity, "您输入的验证码有误,请重新输入");
	}

}

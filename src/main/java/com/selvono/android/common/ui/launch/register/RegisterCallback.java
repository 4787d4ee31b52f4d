/*
 * Handles the verification-code request from RegisterPhoneNumberPresenter.onNextClick. After it
 * closes waitDialog, status 1000101 opens the captcha step with mode 0. Any other status is
 * treated as an already-registered number and offers a dialog whose confirm button runs
 * LoginRedirectListener. A failed request shows the error text.
 */
package com.selvono.android.common.ui.launch.register;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class RegisterCallback implements Callback<EntityWrapper> {
	final RegisterPhoneNumberPresenter presenter;

	RegisterCallback(RegisterPhoneNumberPresenter p) {
		presenter = p;
	}

	@Override
	public void onSuccess(EntityWrapper result) {
		presenter.waitDialog.dismiss();
		if (result.getMeta().getStatus() == 1000101) {
			presenter.captchaHelper
					.showConfirmNumber(presenter.getPhoneNumber(), 0);
		} else {
			UIHelper.showOptionDialog(
					presenter.phoneActivity,
					"提示",
					"该手机号码已经注册过了,是否立即登录?",
					"确定", new LoginRedirectListener(this));
		}
	}

	@Override
	public void onFailure(String error) {
		presenter.waitDialog.dismiss();
		ToastUtils.showText(presenter.phoneActivity, error);
	}

}

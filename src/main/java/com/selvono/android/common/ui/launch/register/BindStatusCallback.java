package com.selvono.android.common.ui.launch.register;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class BindStatusCallback implements Callback<EntityWrapper> {
	final QuickLoginPresenter presenter;

	BindStatusCallback(QuickLoginPresenter p) {
		presenter = p;
	}

	@Override
	public void onSuccess(EntityWrapper result) {

		// Only statuses 1000101 and 1000107 open the captcha step. 1000107 also makes a matched
		// captcha log in instead of going to password setup. Any other status shows the message.
		if ((result.getMeta().getStatus() == 1000101

				)

				|| (result.getMeta().getStatus() == 1000107

				)) {
			presenter.waitDialog.dismiss();
			presenter.captchaHelper
					.showConfirmNumber(presenter.getPhoneNumber(),
							4);
			presenter.needLogin = (result.getMeta().getStatus() == 1000107) ? true
					: false;
		} else {
			presenter.waitDialog.dismiss();
			ToastUtils.showText(presenter.phoneActivity, result.getMeta().getMsg());
		}
	}

	@Override
	public void onFailure(String error) {
		presenter.waitDialog.dismiss();
		ToastUtils.showText(presenter.phoneActivity, error);
	}

}

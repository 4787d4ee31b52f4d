package com.selvono.android.common.ui.launch.register;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.utils.ToastUtils;

class LoginCallback implements Callback<LoginWrapper> {
	final QuickLoginPresenter presenter;

	LoginCallback(QuickLoginPresenter p) {
		presenter = p;
	}

	@Override
	public void onSuccess(LoginWrapper result) {
		// A refusal shows the server's message. A successful login still loads the circle list.
		// loginDialog stays up until LoginCircleCallback finishes.
		if (result.getMeta().getStatus() != 0) {
			QuickLoginPresenter.loginDialog.dismiss();
			ToastUtils.showText(QuickLoginPresenter.context, result.getMeta().getMsg());
			return;
		}
		AppModel.getInstance().getUserApi()
				.loadCircles(new LoginCircleCallback(this));
	}

	@Override
	public void onFailure(String error) {
		// The error is shown on the context saved by login().
		QuickLoginPresenter.loginDialog.dismiss();
		ToastUtils.showText(QuickLoginPresenter.context, error);
	}
}

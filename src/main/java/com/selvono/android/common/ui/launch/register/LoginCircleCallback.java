/*
 * Ends the quick-login chain that LoginCallback starts once the circle list request returns.
 * Success and failure both close the shared static loginDialog. Success then opens LaunchActivity
 * and failure opens CircleListActivity, both from the context saved by QuickLoginPresenter.login.
 */
package com.selvono.android.common.ui.launch.register;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Circle;
import com.selvono.android.common.ui.circle.CircleListActivity;
import com.selvono.android.common.ui.launch.LaunchActivity;

import java.util.List;

class LoginCircleCallback implements Callback<List<Circle>> {

	final LoginCallback loginCallback;

	LoginCircleCallback(LoginCallback p) {
		loginCallback = p;
	}

	@Override
	public void onSuccess(List<Circle> result) {
		QuickLoginPresenter.loginDialog.dismiss();

		// The cast only works when the context given to QuickLoginPresenter.login was an Activity.
		LaunchActivity.start((Activity) QuickLoginPresenter.context, true);
	}

	@Override
	public void onFailure(String error) {
		QuickLoginPresenter.loginDialog.dismiss();
		CircleListActivity.start(QuickLoginPresenter.context, false);

	}
}

/*
 * Handles the confirm button of the already-registered dialog that RegisterCallback shows. It
 * stores the entered phone number under the "phonenum" preference key, then opens LoginActivity
 * with a push-left animation from the phone-number screen.
 */
package com.selvono.android.common.ui.launch.register;

import android.content.DialogInterface;

import com.selvono.android.common.ui.launch.LoginActivity;
import com.selvono.android.common.utils.PrefsManager;
import com.selvono.android.common.utils.UIHelper;

class LoginRedirectListener implements DialogInterface.OnClickListener {

	final RegisterCallback callback;

	LoginRedirectListener(RegisterCallback r) {
		callback = r;

	}

	@Override
	public void onClick(android.content.DialogInterface dialog, int which) {
		PrefsManager
				.getInstance()
				.getSharePrefs()
				.putValue("phonenum",
						callback.presenter.getPhoneNumber());
		LoginActivity.start(callback.presenter.phoneActivity);
		UIHelper
				.startActivityAnimation(callback.presenter.phoneActivity, UIHelper.AnimDisplayMode.PUSH_LEFT_ENTER);

	};

}

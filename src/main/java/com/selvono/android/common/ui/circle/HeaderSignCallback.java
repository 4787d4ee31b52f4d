/*
 * Handles the sign-in response. Success disables both the sign layout and its text and shows the
 * response value as a day count, so this header cannot be tapped to sign again. Failure shows the
 * message in a toast and leaves both enabled.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.SignWrapper;
import com.selvono.android.common.utils.ToastUtils;

class HeaderSignCallback implements Callback<SignWrapper> {
	final CircleDynamicListHeader header;

	HeaderSignCallback(CircleDynamicListHeader header) {
		this.header = header;
	}

	@Override
	public void onSuccess(SignWrapper t) {
		header.signLayout.setEnabled(false);
		header.signTextView.setEnabled(false);
		header.signTextView.setText("已签到" + t.getResponse() + "天");
	}

	@Override
	public void onFailure(String message) {
		ToastUtils.showFailure(header.context, message);
	}
}

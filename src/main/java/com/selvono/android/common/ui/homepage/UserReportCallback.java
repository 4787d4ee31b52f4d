/*
 * Handles the reply to a user report. A zero status shows a confirmation and closes the report
 * screen. Any other status goes through onFailure with the server's message.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class UserReportCallback implements Callback<EntityWrapper> {

	final UserReportAcitivity activity; 
	
	UserReportCallback(UserReportAcitivity acitivity) {
		this.activity = acitivity;
	}

	@Override
	public void onSuccess(EntityWrapper wrapper) {
		// A refusal shows the server's message and keeps the screen open, as a failure does.
		if (wrapper.getMeta().getStatus() != 0) {
			onFailure(wrapper.getMeta().getMsg());
			return;
		}
		ToastUtils.showToast(activity.context, "举报成功");
		activity.finish();
	}

	@Override
	public void onFailure(String error) {
		ToastUtils.showError(activity.context, error);
	}

}

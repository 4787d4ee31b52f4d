/*
 * Callback for the member-invite request. It reaches GroupAddActivity through the listener that
 * sent the request. Success shows a sent-invitation toast and finishes that activity. Failure
 * shows the error and leaves the screen open.
 */
package com.selvono.android.common.ui.group;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class InviteResultCallback implements Callback<EntityWrapper> {
	final GroupInviteSubmitListener listener;

	InviteResultCallback(final GroupInviteSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(final EntityWrapper model) {
		ToastUtils.showToast(listener.activity, "成功发送邀请");
		listener.activity.finish();
	}

	@Override
	public void onFailure(final String msg) {
		ToastUtils.showError(listener.activity.context, msg);
	}
}

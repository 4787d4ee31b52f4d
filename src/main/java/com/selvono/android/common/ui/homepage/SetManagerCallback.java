/*
 * Handles the reply to granting admin, and the loading dialog closes either way. Success hides the
 * set-admin action, shows remove-admin and confirms, mirroring the revoke callback. Failure shows
 * the error.
 */
package com.selvono.android.common.ui.homepage;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class SetManagerCallback implements Callback<EntityWrapper> {

	final UserSettingAcitivity activity; 
	
	SetManagerCallback(UserSettingAcitivity acitivity) {
		this.activity = acitivity;
	}

	@Override
	public void onSuccess(EntityWrapper wrapper) {
		activity.loadingDialog.dismiss();
		activity.setAdminText.setVisibility(View.GONE);
		activity.removeAdminText.setVisibility(View.VISIBLE);
		ToastUtils.showToast(activity, "设置管理员成功");
	}

	@Override
	public void onFailure(String error) {
		activity.loadingDialog.dismiss();
		ToastUtils.showError(activity, error);
	}

}

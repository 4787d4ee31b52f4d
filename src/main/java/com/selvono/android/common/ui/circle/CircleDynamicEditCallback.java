/*
 * Ends the post-edit request for CirCleDynamicEditActivity, and both outcomes dismiss its sending
 * dialog first. Success shows a success toast, sets RESULT_OK and finishes the activity; failure
 * shows a failure toast and keeps the activity open.
 */
package com.selvono.android.common.ui.circle;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class CircleDynamicEditCallback implements Callback<EntityWrapper> {

	final CirCleDynamicEditActivity editActivity;

	CircleDynamicEditCallback(CirCleDynamicEditActivity activity) {
		editActivity = activity;
	}

	@Override
	public void onSuccess(EntityWrapper t) {
		editActivity.sendingDialog.dismiss();
		ToastUtils.showSuccess(editActivity, "编辑成功");
		editActivity.setResult(Activity.RESULT_OK);
		editActivity.finish();
	}

	@Override
	public void onFailure(String message) {
		editActivity.sendingDialog.dismiss();
		ToastUtils.showFailure(editActivity, "编辑失败");
	}

}

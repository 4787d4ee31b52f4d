package com.selvono.android.common.ui.homepage;

import android.content.Intent;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class BindPhoneSuccessCallback implements Callback<EntityWrapper> {

	final BindUserPhoneCaptchatActivity activity; 
	
	BindPhoneSuccessCallback(BindUserPhoneCaptchatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(EntityWrapper wrapperData) {
		// A refusal (a wrong code, a phone bound to another user) shows the server's message and
		// the screen stays open. With no result callback set, nothing happens and the screen stays
		// open.
		if (wrapperData.getMeta().getStatus() != 0) {
			ToastUtils.showError(activity, wrapperData.getMeta().getMsg());
		} else if (BindUserPhoneCaptchatActivity.resultCallback != null) {
			Intent aIntent = new Intent();
			aIntent.putExtra("isSuccess", true);
			// The phone comes from the static field that the earlier screen set, not from the
			// reply.
			aIntent.putExtra("phone", BindUserPhoneCaptchatActivity.phoneNumber);
			BindUserPhoneCaptchatActivity.resultCallback.onResult(aIntent);
			activity.finish();
		}
	}

	@Override
	public void onFailure(String error) {
		ToastUtils.showError(activity, error);
	}

}

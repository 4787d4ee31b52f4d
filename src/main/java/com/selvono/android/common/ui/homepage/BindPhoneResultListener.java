/*
 * When a result arrives, hands the intent to the bind-phone screen's static result callback, then
 * closes that screen.
 */
package com.selvono.android.common.ui.homepage;

import android.content.Intent;

import com.selvono.android.common.ui.base.BaseActivity;

class BindPhoneResultListener implements BaseActivity.IntentListener {

	final BindUserPhoneActivity activity; 
	
	BindPhoneResultListener(BindUserPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Intent intent) {
		BindUserPhoneActivity.resultCallback.onResult(intent);
		activity.finish();
	}

}

/*
 * Completes CropImageActivity's save step. Both outcomes dismiss the progress dialog. Success
 * returns RESULT_OK and closes the activity; failure shows the message and leaves the activity
 * open.
 */
package com.selvono.android.common.ui.album;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.utils.ToastUtils;

class CropSaveCallback implements Callback<Void> {

    final CropImageActivity activity;
    
	CropSaveCallback(CropImageActivity cropImageActivity) {
		activity = cropImageActivity;
	}

	@Override
	public void onSuccess(Void result) {
		this.activity.progressDialog.dismiss();

		this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
	}

	@Override
	public void onFailure(String t) {
		this.activity.progressDialog.dismiss();
		ToastUtils.showToastText(this.activity, t);
	}
}

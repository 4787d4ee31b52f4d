/*
 * Stores a loaded bitmap on ChatGroupInfoActivity as its qrCodeBitmap, keeping the earlier bitmap
 * when the result is null, and shows the error text as a toast on failure.
 */
package com.selvono.android.common.ui.communicate;

import android.graphics.Bitmap;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.utils.ToastUtils;

class AvatarLoadCallback implements Callback<Bitmap> {
	final ChatGroupInfoActivity activity;

	AvatarLoadCallback(ChatGroupInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Bitmap data) {
		if (data != null) {
			this.activity.qrCodeBitmap = data;
		}
	}

	@Override
	public void onFailure(String error) {
		ToastUtils.show(this.activity.context, error);
	}

}

/*
 * Receives the group's QR code bitmap and closes qrLoadingDialog on both outcomes. A non-null
 * bitmap is kept on the activity as qrCodeBitmap and opened in TowDimensionCardActivity together
 * with the group info. A null bitmap only closes the dialog, and a failure shows the error as a
 * toast.
 */
package com.selvono.android.common.ui.communicate;

import android.graphics.Bitmap;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.utils.ToastUtils;

class QrCodeCallback implements Callback<Bitmap> {
	final ChatGroupInfoActivity activity;

	QrCodeCallback(ChatGroupInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Bitmap data) {
		this.activity.qrLoadingDialog.dismiss();
		if (data != null) {
			this.activity.qrCodeBitmap = data;
			TowDimensionCardActivity.start(
					this.activity,
					this.activity.qrCodeBitmap,
					this.activity.groupInfo,
					null,
					null,
					0);
		}
	}

	@Override
	public void onFailure(String error) {
		this.activity.qrLoadingDialog.dismiss();
		ToastUtils.show(this.activity.context, error);
	}
}

/*
 * Callback that keeps a successfully loaded bitmap in GroupInfoActivity.qrBitmap, which
 * GroupQrCodeClickListener needs before it will open the card screen; a null bitmap is ignored and
 * failures show an error toast.
 */
package com.selvono.android.common.ui.group;

import android.graphics.Bitmap;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.utils.ToastUtils;

class GroupAvatarCallback implements Callback<Bitmap> {
	final GroupInfoActivity activity;

	GroupAvatarCallback(final GroupInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final Bitmap bitmap) {
		if (bitmap != null) {
			activity.qrBitmap = bitmap;
		}
	}

	@Override
	public void onFailure(final String msg) {
		ToastUtils.showError(activity.context, msg);
	}
}

/*
 * Click handler that opens the two-dimension card screen for groupEntity with the bitmap in
 * qrBitmap; clicks do nothing until GroupAvatarCallback has stored that bitmap.
 */
package com.selvono.android.common.ui.group;

import android.view.View;

import com.selvono.android.common.ui.communicate.TowDimensionCardActivity;

class GroupQrCodeClickListener implements View.OnClickListener {
	final GroupInfoActivity activity;

	GroupQrCodeClickListener(final GroupInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (activity.qrBitmap != null) {
			TowDimensionCardActivity.start(activity, activity.qrBitmap, null,
					activity.groupEntity, null, 1);
		}
	}
}

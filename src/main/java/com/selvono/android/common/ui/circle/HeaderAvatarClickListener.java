/*
 * On click, asks the header's circle API to join the circle whose id the header's circleDetail
 * holds, with a HeaderAvatarUploadCallback for the response.
 */
package com.selvono.android.common.ui.circle;

import android.app.Activity;
import android.view.View;

class HeaderAvatarClickListener implements View.OnClickListener {
	final CircleDynamicListHeader header;

	HeaderAvatarClickListener(CircleDynamicListHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		header.circleApi.joinCircle((Activity) header.context, new HeaderAvatarUploadCallback(this), header.circleDetail.getId(), 0);
	}
}

/*
 * Once login succeeds, has the header request its circle detail again through loadCircleDetail.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.ui.launch.LoginActivity;

class HeaderLoginCallback implements LoginActivity.LoginCallback {
	final CircleDynamicListHeader header;

	HeaderLoginCallback(CircleDynamicListHeader header) {
		this.header = header;
	}

	@Override
	public void onSuccess() {
		header.loadCircleDetail();
	}
}

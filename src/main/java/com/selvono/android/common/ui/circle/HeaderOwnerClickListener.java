/*
 * On click, allows photo editing only when currentUser has the same user ID as the header's
 * userDetail, then shows the photo menu with that flag set.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

class HeaderOwnerClickListener implements View.OnClickListener {
	final CircleDynamicListHeader header;

	HeaderOwnerClickListener(CircleDynamicListHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		if (header.currentUser.getUserID().equals(header.userDetail.getUserID())) {
			header.canEditPhoto = true;
		} else {// 不可编辑
			header.canEditPhoto = false;
		}
		header.showPhotoMenu();
	}
}

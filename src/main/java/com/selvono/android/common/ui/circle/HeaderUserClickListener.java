package com.selvono.android.common.ui.circle;

import android.view.View;

import com.selvono.android.common.ui.homepage.UserDetailActivity;

/**
 * hideMsgTip (set for the album page's header) chooses profile, else album. The user ID string
 * must parse as an int, or parseInt throws.
 */
class HeaderUserClickListener implements View.OnClickListener {
	final CircleDynamicListHeader header;

	HeaderUserClickListener(CircleDynamicListHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View arg0) {
		if (header.hideMsgTip) {
			UserDetailActivity.startPublic(header.context, Integer.parseInt(header.userDetail.getUserID()), header.userDetail.getNickName(), header.index);
		} else {
			PersonalAlbumActivity.start(header.context, Integer.parseInt(header.userDetail.getUserID()), header.userDetail.getNickName());
		}
	}
}

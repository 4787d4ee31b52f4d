/*
 * On click, opens the message list screen from the header's activity; the intent carries no
 * extras, so nothing from the header is passed to it.
 */
package com.selvono.android.common.ui.circle;

import android.content.Intent;
import android.view.View;

import com.selvono.android.common.ui.message.MessageListActivity;

class HeaderMessageClickListener implements View.OnClickListener {

	final CircleDynamicListHeader header;

	HeaderMessageClickListener(CircleDynamicListHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(header.activity, MessageListActivity.class);
		header.activity.startActivity(intent);
	}
}

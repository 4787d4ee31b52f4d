package com.selvono.android.common.ui.group;

import android.view.View;

import com.selvono.android.common.ui.circle.WebViewActivity;

class OpenWebsiteClickListener implements View.OnClickListener {
	final AddMemberSelectActivity activity;

	OpenWebsiteClickListener(final AddMemberSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View paramView) {
		final String website = activity.websiteView.getText().toString();
		WebViewActivity.start(activity, "http://" + website);
	}
}

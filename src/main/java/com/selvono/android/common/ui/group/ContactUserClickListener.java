/*
 * Opens the profile of a registered user from the contact list, reading the user id and nickname
 * from the tapped view's tags. The id is kept in activity.selectedIndex and the name in
 * pendingName before UserDetailActivity starts.
 */
package com.selvono.android.common.ui.group;

import android.view.View;

import com.selvono.android.common.ui.homepage.UserDetailActivity;
import com.selvono.android.tongshiquan.R;

class ContactUserClickListener implements View.OnClickListener {

	final InviteContactActivity activity;

	ContactUserClickListener(InviteContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The user_id tag must hold an Integer, or the cast fails.
		activity.selectedIndex = (Integer) view.getTag(R.id.user_id);
		activity.pendingName = (String) view.getTag(R.id.nick_name);
		UserDetailActivity.start(activity.context, activity.selectedIndex,
				activity.pendingName);
	}
}

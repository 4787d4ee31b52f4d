/*
 * Opens the detail screen for a phone contact who has no account, taking the phone and name from
 * the tapped view's tags. Both values are also stored on InviteContactActivity as the current
 * selection, which the invite dialog and the invite callbacks read later.
 */
package com.selvono.android.common.ui.group;

import android.view.View;

import com.selvono.android.common.ui.friends.UserDetailForUnRegActivity;
import com.selvono.android.tongshiquan.R;

class ContactItemClickListener implements View.OnClickListener {

	final InviteContactActivity activity;

	ContactItemClickListener(InviteContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.selectedPhone = (String) view.getTag(R.id.contact_phone);
		activity.selectedName = (String) view.getTag(R.id.contact_name);
		UserDetailForUnRegActivity.start(activity.context,
				activity.selectedPhone, activity.selectedName);
	}
}

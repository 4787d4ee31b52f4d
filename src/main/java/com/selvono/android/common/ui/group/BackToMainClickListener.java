/*
 * Click handler that closes the add-member selection screen; when that activity's
 * fromCreateColleagues flag is set it first starts MainActivity, and it finishes the screen in
 * either case.
 */
package com.selvono.android.common.ui.group;

import android.content.Intent;
import android.view.View;

import com.selvono.android.common.ui.MainActivity;

class BackToMainClickListener implements View.OnClickListener {
	final AddMemberSelectActivity activity;

	BackToMainClickListener(final AddMemberSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (activity.fromCreateColleagues) {
			final Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
		}
		activity.finish();
	}
}

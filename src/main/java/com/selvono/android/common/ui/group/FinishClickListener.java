/*
 * Closes AddMemberByPhone when clicked by finishing the activity, with no other change of state.
 */
package com.selvono.android.common.ui.group;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final AddMemberByPhone activity;

	FinishClickListener(AddMemberByPhone activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

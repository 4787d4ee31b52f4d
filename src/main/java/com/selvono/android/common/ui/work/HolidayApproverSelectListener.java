/*
 * Approver-list item handler that starts the approver picker with the current user, the tapped
 * approver's user id and the full approvers list.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the approver picker to replace the tapped approver (type 1; adding uses 2).
 */
class HolidayApproverSelectListener implements AdapterView.OnItemClickListener {
	final HolidayActivity activity;

	HolidayApproverSelectListener(HolidayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SelectApproverListActivity.startWithUser(activity, activity.userId,
				activity.approvers.get(position).getUserId(), activity.approvers, 1);
	}
}

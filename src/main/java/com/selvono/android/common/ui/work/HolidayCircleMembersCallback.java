/*
 * Receives the members chosen in the member picker. It gives the remind grid a new adapter built
 * from them and rebuilds selectedRemindIds.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.ui.circle.comment.CircleMemberAdapter;

import java.util.List;

/**
 * Shows the members to remind in the remind grid and keeps their ids comma-terminated ("12,34,")
 * in selectedRemindIds, which the member picker gets back as its selection.
 */
class HolidayCircleMembersCallback implements CircleMemberSelectDelegate.SelectionListener {
	final HolidayActivity activity;

	HolidayCircleMembersCallback(HolidayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMembersChosen(List<CircleMember> members) {
		activity.remindGridView.setAdapter(new CircleMemberAdapter(activity.context, members));
		// The string is reset first, so a new choice replaces the old one instead of appending to
		// it. An empty choice leaves it empty, and submit then sends no reminders.
		activity.selectedRemindIds = "";
		for (int i = 0; i < members.size(); i++) {
			activity.selectedRemindIds += members.get(i).getUserId() + ",";
		}
	}
}

/*
 * Opens the dynamic list for the tapped entry in MyGroupListActivity's displayed groups, passing
 * its circle id and name as extras.
 */
package com.selvono.android.common.ui.group;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.ui.circle.CircleDynamicListActivity;

class MyGroupItemClickListener implements AdapterView.OnItemClickListener {

	final MyGroupListActivity activity;

	MyGroupItemClickListener(MyGroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are one ahead of displayedGroups indices, so position 3 reads index 2. A
		// tap whose index would reach or pass the list size is ignored, and so is any tap on an
		// empty list.
		if (activity.displayedGroups.size() == 0
				|| activity.displayedGroups.size() == position - 1
				|| activity.displayedGroups.size() <= position - 1) {
			return;
		}

		MyGroupEntity group = activity.displayedGroups.get(position - 1);

		Intent intent = new Intent(activity, CircleDynamicListActivity.class);
		intent.putExtra("CircleId", group.getCircleId());
		intent.putExtra("CircleName", group.getCircleName());
		// The 全部公开 row, first in the full list, is the circle itself; every other row is a group.
		if (group.getCircleId() != activity.circleId) {
			intent.putExtra("IsGroup", true);
		}
		activity.startActivity(intent);
	}
}

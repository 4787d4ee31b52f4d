package com.selvono.android.common.ui.group;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.ui.circle.CircleDynamicListActivity;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
	final MyGroupListController controller;

	GroupItemClickListener(final MyGroupListController controller) {
		this.controller = controller;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int pos,
			final long l) {
		// A list position is one ahead of its group index: pos 3 opens groups.get(2). The method
		// returns when there are no groups or pos - 1 is outside the list.
		if (controller.groups.size() == 0 || controller.groups.size() == pos - 1
				|| controller.groups.size() <= pos - 1 || pos < 1) {
			return;
		}
		final MyGroupEntity group = controller.groups.get(pos - 1);
		final Intent intent = new Intent(controller.activity,
				CircleDynamicListActivity.class);
		intent.putExtra("CircleId", group.getCircleId());
		intent.putExtra("CircleName", group.getCircleName());
		if (pos != 0)
			intent.putExtra("IsGroup", true);
		controller.activity.startActivity(intent);
	}
}

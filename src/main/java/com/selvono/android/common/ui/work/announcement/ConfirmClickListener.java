/*
 * Handles the confirm button of SelectRecipientActivity. It rebuilds resultGroups from the groups
 * whose item-select flag is set, keeping list order, returns the list as "currentVisibleGroupList"
 * with RESULT_OK and closes the screen.
 */
package com.selvono.android.common.ui.work.announcement;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvono.android.common.model.entity.MyGroupEntity;

class ConfirmClickListener implements View.OnClickListener {

	final SelectRecipientActivity activity;

	ConfirmClickListener(SelectRecipientActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Clearing first keeps a repeated tap from adding the same groups twice.
		activity.resultGroups.clear();
		for (int i = 0; i < activity.groups.size(); i++) {
			MyGroupEntity group = activity.groups.get(i);
			if (group.isItemSelect())
				activity.resultGroups.add(group);
		}
		Intent intent = new Intent();
		intent.putExtra("currentVisibleGroupList", activity.resultGroups);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}

/*
 * Confirms the recipient choice. It rebuilds resultGroups from every group marked selected, in
 * list order, and returns it as "currentVisibleGroupList" under RESULT_OK before finishing.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvono.android.common.model.entity.MyGroupEntity;

class RecipientConfirmClickListener implements View.OnClickListener {

	final SelectRecipientActivity recipientActivity;
	
	RecipientConfirmClickListener(SelectRecipientActivity recipientActivity)
	{
		this.recipientActivity = recipientActivity;
	}
	@Override
	public void onClick(View v) {
		// Clearing first stops entries left from an earlier pass being returned twice.
		recipientActivity.resultGroups.clear();
		for (int i = 0; i < recipientActivity.groups.size(); i++) {
			MyGroupEntity entity = recipientActivity.groups.get(i);
			if (entity.isItemSelect()) {
				recipientActivity.resultGroups.add(entity);
			}
		}
		Intent intent = new Intent();
		intent.putExtra("currentVisibleGroupList",
				recipientActivity.resultGroups);
		recipientActivity.setResult(Activity.RESULT_OK, intent);
		recipientActivity.finish();
	}

}

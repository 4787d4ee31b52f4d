/*
 * Opens the approver picker on the tapped approver, passing the current user, that approver's id,
 * the full approver list and the value 1.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.AdapterView;

class ApproverItemClickListener implements AdapterView.OnItemClickListener {

    ApproverItemClickListener(CreateApplicationBase activity) {
		this.base = activity;
	}

	final CreateApplicationBase base;




	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// The row position indexes approvers directly, so the rows must keep the list's order.
		SelectApproverListActivity.startWithUser(base.activity,
        		base.userId,
        		base.approvers.get(arg2).getUserId(),
        		base.approvers, 1);
	}

	
}

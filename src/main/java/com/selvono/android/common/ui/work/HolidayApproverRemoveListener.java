/*
 * Click handler bound to one approver row at bind time. It removes that index from
 * HolidayActivity.approvers, which the adapter renders, then notifies the adapter so the rows
 * rebind.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

/**
 * Removes the approver at the row's position and refreshes the approver list.
 */
class HolidayApproverRemoveListener implements View.OnClickListener {
	final HolidayActivity.ApproverAdapter adapter;
	private final int position;

	HolidayApproverRemoveListener(HolidayActivity.ApproverAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.approvers.remove(position);
		adapter.notifyDataSetChanged();
	}
}

/*
 * Dialog button handler that calls resetIfEmpty on the owner's start-date row; startTimeText and
 * the start fields keep their last picked values.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

class OutWorkStartDateClearListener implements DialogInterface.OnClickListener {
	final OutWorkApplyView owner;

	OutWorkStartDateClearListener(OutWorkApplyView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.startDateView.resetIfEmpty();

	}
}

/*
 * Dialog button handler that calls resetIfEmpty on the owner's end-date row; endTimeText and the
 * end fields keep their last picked values.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

class OutWorkEndDateClearListener implements DialogInterface.OnClickListener {
	final OutWorkApplyView owner;

	OutWorkEndDateClearListener(OutWorkApplyView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.endDateView.resetIfEmpty();

	}
}

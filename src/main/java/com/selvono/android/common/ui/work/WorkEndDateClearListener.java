/*
 * Dialog button handler that calls resetIfEmpty on the owner's end-date row; the end fields keep
 * their last picked values.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

class WorkEndDateClearListener implements DialogInterface.OnClickListener {
	final WorkApplyView owner;

	WorkEndDateClearListener(WorkApplyView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.endDateView.resetIfEmpty();

	}
}

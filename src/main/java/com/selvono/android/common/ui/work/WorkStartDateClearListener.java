/*
 * Dialog button handler that calls resetIfEmpty on the owner's start-date row; the start fields
 * keep their last picked values.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

class WorkStartDateClearListener implements DialogInterface.OnClickListener {
	final WorkApplyView owner;

	WorkStartDateClearListener(WorkApplyView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.startDateView.resetIfEmpty();

	}
}

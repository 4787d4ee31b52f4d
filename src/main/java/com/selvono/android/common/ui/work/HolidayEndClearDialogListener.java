/*
 * Dialog button handler for the end-time picker that resets the end row's expanded state only
 * while no end time is shown.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/**
 * Clear button of the end picker: an end row still without a time folds back, so the next tap
 * expands it again.
 */
class HolidayEndClearDialogListener implements DialogInterface.OnClickListener {
	final HolidayActivity activity;

	HolidayEndClearDialogListener(HolidayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (TextUtils.isEmpty(activity.endTimeView.getText())) {
			activity.endHintView.clearAnimation();
			activity.endTimeView.setVisibility(View.GONE);
			// An end time that is already shown keeps the row open.
			activity.endExpanded = false;
		}
	}
}

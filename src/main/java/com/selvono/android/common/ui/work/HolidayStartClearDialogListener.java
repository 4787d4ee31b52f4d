/*
 * Dialog button handler for the begin-time picker that resets the begin row's expanded state only
 * while beginView is still empty.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/**
 * Clear button of the begin picker: a begin row still without a time folds back, so the next tap
 * expands it again.
 */
class HolidayStartClearDialogListener implements DialogInterface.OnClickListener {
	final HolidayActivity activity;

	HolidayStartClearDialogListener(HolidayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (TextUtils.isEmpty(activity.beginView.getText())) {
			activity.beginHintView.clearAnimation();
			activity.beginView.setVisibility(View.GONE);
			// A begin time that is already chosen keeps the row open; only an empty row folds
			// back.
			activity.beginExpanded = false;
		}
	}
}

/*
 * Dismiss handler for the leave-type menu. It runs however the menu closes, including after a
 * pick, so it checks the type view's text rather than the way the menu closed.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/**
 * When the type menu closes with no type picked, the type row folds back.
 */
class HolidayTypeDismissListener implements DialogInterface.OnDismissListener {
	final HolidayActivity activity;

	HolidayTypeDismissListener(HolidayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (TextUtils.isEmpty(activity.typeView.getText())) {
			activity.typeHintView.clearAnimation();
			activity.typeView.setVisibility(View.GONE);
			// A pick has already set the text, so the row stays open.
			activity.typeExpanded = false;
		}
	}
}

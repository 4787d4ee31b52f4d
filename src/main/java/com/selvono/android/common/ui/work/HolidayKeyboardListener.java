/*
 * Keyboard-state callback from KeyboardLayout that folds the duration row back when the keyboard
 * hides with nothing typed.
 */
package com.selvono.android.common.ui.work;

import android.text.TextUtils;
import android.view.View;

import com.selvono.android.common.ui.widget.work.KeyboardLayout;

/**
 * When the keyboard hides (state -2), an empty duration row folds back.
 */
class HolidayKeyboardListener implements KeyboardLayout.KeyboardListener {
	final HolidayActivity activity;

	HolidayKeyboardListener(HolidayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeyboardStateChanged(int state) {
		// Any other state, or a hide with text entered, leaves the row open so that a typed
		// duration stays visible.
		if (state == -2 && TextUtils.isEmpty(activity.durationInput.getText())) {
			activity.durationHintView.clearAnimation();
			activity.durationInput.setVisibility(View.GONE);
			activity.durationExpanded = false;
		}
	}
}

/*
 * One instance is made per row animation, holding the row's type code and its value view. Only
 * onAnimationEnd acts, so a picker or the keyboard appears only after the prompt animation
 * finishes.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.view.animation.Animation;

import com.selvono.android.common.utils.UIHelper;

/**
 * When a row's prompt has shrunk, its value view shows; then row 1 opens the type menu, row 2 (the
 * duration) takes focus with the keyboard, rows 3 and 4 open the begin and end pickers.
 */
class HolidayAnimationEndListener implements Animation.AnimationListener {
	final HolidayActivity activity;
	private final int type;
	private final View view;

	HolidayAnimationEndListener(HolidayActivity activity, int type, View view) {
		this.activity = activity;
		this.type = type;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The value view is shown before any picker opens, and an unknown type only shows it.
		view.setVisibility(View.VISIBLE);
		switch (type) {
			case 1:
				activity.showTypePicker();
				break;
			case 2:
				view.requestFocus();
				UIHelper.showKeyboard(view);
				break;
			case 3:
				activity.showBeginTimePicker();
				break;
			case 4:
				activity.showEndTimePicker();
				break;
			default:
				break;
		}
	}
}

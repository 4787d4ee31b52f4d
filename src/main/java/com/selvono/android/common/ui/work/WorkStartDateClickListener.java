/*
 * Handles a tap on the start-date row: it hides the keyboard for the tapped view, then opens the
 * start-time picker through the owner's showStartDatePicker.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;
import com.selvono.android.common.utils.UIHelper;

class WorkStartDateClickListener implements ApplicationSettingItemView.ItemClickListener {
	final WorkApplyView owner;

	WorkStartDateClickListener(WorkApplyView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(View v) {
		UIHelper.hideKeyboard(v);
		owner.showStartDatePicker();
	}
}

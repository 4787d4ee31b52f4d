/*
 * Shows the soft keyboard for the tapped days row of an OutWorkApplyView, using the owner's
 * context; nothing else in the form changes.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;
import com.selvono.android.common.utils.UIHelper;

class OutWorkDaysClickListener implements ApplicationSettingItemView.ItemClickListener {
	final OutWorkApplyView owner;

	OutWorkDaysClickListener(OutWorkApplyView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(View v) {
		UIHelper.showKeyboardIfHidden(v, owner.context);
	}
}

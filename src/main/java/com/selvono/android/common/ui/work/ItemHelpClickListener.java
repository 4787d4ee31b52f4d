/*
 * Item click handler for ProcurementApplyView's input items that passes the tapped view and the
 * owner's context to UIHelper.showKeyboardIfHidden.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;
import com.selvono.android.common.utils.UIHelper;

/**
 * Opens the soft keyboard on any input item of the procurement form.
 */
class ItemHelpClickListener implements ApplicationSettingItemView.ItemClickListener {
	final ProcurementApplyView owner;

	ItemHelpClickListener(ProcurementApplyView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(View v) {
		UIHelper.showKeyboardIfHidden(v, owner.context);
	}
}

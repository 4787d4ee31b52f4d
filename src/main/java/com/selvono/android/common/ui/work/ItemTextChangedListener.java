/*
 * Text-change hook for ProcurementApplyView items that ignores the Editable and calls
 * owner.recalcTotal on every change.
 */
package com.selvono.android.common.ui.work;

import android.text.Editable;

import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;

/**
 * An amount change recomputes the procurement total.
 */
class ItemTextChangedListener implements ApplicationSettingItemView.TextChangeListener {
	final ProcurementApplyView owner;

	ItemTextChangedListener(ProcurementApplyView owner) {
		this.owner = owner;
	}

	@Override
	public void onTextChanged(Editable s) {
		owner.recalcTotal();
	}
}

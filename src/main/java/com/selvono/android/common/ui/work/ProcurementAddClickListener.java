/*
 * Appends a new empty item row to the owning ProcurementApplyView on each click of the add button.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

class ProcurementAddClickListener implements View.OnClickListener {
	final ProcurementApplyView owner;

	ProcurementAddClickListener(ProcurementApplyView owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.addItem();
	}

}

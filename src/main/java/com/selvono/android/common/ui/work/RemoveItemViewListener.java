/*
 * Click handler for a ProcurementApplyView row's delete control; the clicked view's tag must be a
 * View inside owner.itemContainer.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

/**
 * Removes the row held in the clicked view's tag, then recomputes the total.
 */
class RemoveItemViewListener implements View.OnClickListener {
	final ProcurementApplyView owner;

	RemoveItemViewListener(ProcurementApplyView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.itemContainer.removeView((View) v.getTag());
		// Runs after the removal, so the total counts only the rows still in the container.
		owner.recalcTotal();
	}
}

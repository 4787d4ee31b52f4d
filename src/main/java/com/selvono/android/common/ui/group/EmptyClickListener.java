/*
 * A click listener for SelectRecipientActivity whose onClick does nothing, so any view it is
 * attached to swallows taps.
 */
package com.selvono.android.common.ui.group;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

	final SelectRecipientActivity activity;

	EmptyClickListener(SelectRecipientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}

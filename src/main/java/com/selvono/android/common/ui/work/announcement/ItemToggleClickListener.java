/*
 * Handles a tap on a row's selection icon, whose tag holds its row index, and forwards that row's
 * current state to toggleSelection.
 */
package com.selvono.android.common.ui.work.announcement;

import android.view.View;
import android.widget.ImageView;

class ItemToggleClickListener implements View.OnClickListener {

	final SelectRecipientActivity activity;

	ItemToggleClickListener(SelectRecipientActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		boolean selected = activity.groups.get(tag).isItemSelect();
		// Clears the list's pressed state so the row behind the icon does not stay highlighted.
		activity.listView.setPressed(false);
		activity.toggleSelection(tag, selected, (ImageView) v);
	}
}

/*
 * Click handler for a row's check image. It reads the row index stored as the view's tag, clears
 * the list's pressed state, and toggles that group through toggleItem using its current selection.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.ImageView;

class RecipientCheckClickListener implements View.OnClickListener {

	final SelectRecipientActivity recipientActivity;
	
	RecipientCheckClickListener(SelectRecipientActivity recipientActivity)
	{
		this.recipientActivity = recipientActivity;
	}
	@Override
	public void onClick(View v) {
		// The tag must be an Integer row index, or the cast fails.
		int pos = (Integer) v.getTag();
		boolean isSelected = recipientActivity.groups.get(pos).isItemSelect();
		recipientActivity.listView.setPressed(false);
		recipientActivity.toggleItem(pos, isSelected, (ImageView) v);
	}

}

/*
 * Row tap handler for the recipient list. It finds the row's selection image and toggles the group
 * at the tapped position, passing its current selected state.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.selvono.android.tongshiquan.R;

class RecipientItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final SelectRecipientActivity recipientActivity;
	
	RecipientItemClickListener(SelectRecipientActivity recipientActivity)
	{
		this.recipientActivity = recipientActivity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ImageView img = (ImageView) view
				.findViewById(R.id.iv_select_rang);
		// Position indexes groups directly, with no offset, unlike the approver and report lists,
		// which subtract one or two.
		boolean isSelected=recipientActivity.groups.get(position).isItemSelect();
		recipientActivity.toggleItem(position, isSelected, img);
	}

}

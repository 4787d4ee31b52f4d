/*
 * Handles a tap anywhere on a recipient row. It reads the row's current selected flag and finds
 * the row's selection icon, then passes both to SelectRecipientActivity.toggleSelection, which
 * flips the state; the list position is used directly as the index into groups.
 */
package com.selvono.android.common.ui.work.announcement;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.selvono.android.tongshiquan.R;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final SelectRecipientActivity activity;

	ItemClickListener(SelectRecipientActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		boolean selected = activity.groups.get(position).isItemSelect();
		ImageView img_select = (ImageView) view
				.findViewById(R.id.iv_select_rang);
		activity.toggleSelection(position, selected, img_select);
	}
}

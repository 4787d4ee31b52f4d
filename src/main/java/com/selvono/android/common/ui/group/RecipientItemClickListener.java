/*
 * Handles taps in SelectRecipientActivity's group list, where row 0 is the select-all entry and
 * later rows are groups. selectedCount tracks how many real groups are chosen, and totalCount how
 * many exist. Comparing the two keeps row 0's flag in step with the other rows.
 */
package com.selvono.android.common.ui.group;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.selvono.android.tongshiquan.R;

class RecipientItemClickListener implements AdapterView.OnItemClickListener {

	final SelectRecipientActivity activity;

	RecipientItemClickListener(SelectRecipientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ImageView imageView = (ImageView) view.findViewById(R.id.select_rang);
		boolean isItemSelect = activity.groups.get(position).isItemSelect();
		// Tapping row 0 flips every row, itself included, to the opposite of row 0's current
		// state, and sets selectedCount to 0 or totalCount.
		if (position == 0) {
			if (isItemSelect) {
				activity.selectedCount = 0;
				for (int i = 0; i < activity.groups.size(); i++) {
					activity.groups.get(i).setItemSelect(false);
				}
			} else {
				activity.selectedCount = activity.totalCount;
				for (int i = 0; i < activity.groups.size(); i++) {
					activity.groups.get(i).setItemSelect(true);
				}
			}

			activity.adapter.notifyDataSetChanged();
		} else {
			if (isItemSelect) {
				imageView.setSelected(false);
				activity.groups.get(position).setItemSelect(false);
				// Deselecting any group also clears select-all, since not every group is still
				// chosen.
				activity.selectedCount = activity.selectedCount - 1;
				// 反选第一项
				if (activity.groups.get(0).isItemSelect()) {
					activity.groups.get(0).setItemSelect(false);
				}
				activity.adapter.notifyDataSetChanged();
			} else {
				imageView.setSelected(true);
				activity.groups.get(position).setItemSelect(true);
				activity.selectedCount = activity.selectedCount + 1;
				// Picking the last unchosen group turns select-all on; for example, with
				// totalCount 3 and selectedCount 2, choosing the third group makes 3 equal 3.
				if (activity.selectedCount == activity.totalCount) {
					activity.groups.get(0).setItemSelect(true);
				}
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}

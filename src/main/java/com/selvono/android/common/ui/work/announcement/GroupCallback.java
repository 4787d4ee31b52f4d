/*
 * Receives the group list loaded for SelectRecipientActivity and builds the screen's selection
 * state from it. On success it refills groups, moves the "all" group (isAll == 1) to the front and
 * counts the selectable groups. It then restores the selection the caller passed in and attaches a
 * new VisibleGroupAdapter. On failure it only shows the message as a short toast.
 */
package com.selvono.android.common.ui.work.announcement;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.ui.work.adapter.VisibleGroupAdapter;
import com.selvono.android.common.utils.ToastUtils;

class GroupCallback implements Callback<MyGroupListWrapper> {

	final SelectRecipientActivity activity;

	GroupCallback(SelectRecipientActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(MyGroupListWrapper response) {
		activity.groups.clear();
		// A null or empty response leaves groups empty and sets no adapter.
		if (response != null && response.getResponse() != null
				&& response.getResponse().size() > 0) {
			activity.groups.addAll(response.getResponse());
			// 把全部移到第一组去
			int i;
			// Only the first group with isAll == 1 is moved: for example [A, All, B] becomes [All,
			// A, B].
			if (activity.groups.get(0).getIsAll() != 1)
				for (i = 1; i < activity.groups.size(); i++)
					if (activity.groups.get(i).getIsAll() == 1) {
						MyGroupEntity tmp = activity.groups.get(i);
						activity.groups.remove(i);
						activity.groups.add(0, tmp);
						break;
					}

			// The "all" row is not counted, so [All, A, B] gives 2, and [A, B] also gives 2.
			if (activity.groups.get(0).getIsAll() == 1)
				activity.selectableCount = activity.groups.size() - 1;
			else
				activity.selectableCount = activity.groups.size();

			if (activity.selectedGroups != null
					&& activity.selectedGroups.size() > 0) {
				// When the earlier selection starts with the "all" group, every row is checked,
				// the "all" row included.
				if (activity.selectedGroups.get(0).getIsAll() == 1) {
					activity.selectedCount = activity.selectableCount;
					for (i = 0; i < activity.groups.size(); i++) {
						activity.groups.get(i).setItemSelect(true);
					}
				} else {
					activity.selectedCount = activity.selectedGroups.size();
					for (i = 0; i < activity.selectedGroups.size(); i++) {
						MyGroupEntity g = activity.selectedGroups.get(i);
						for (int j = 0; j < activity.groups.size(); j++) {
							if (g.getCircleId() == activity.groups.get(j)
									.getCircleId()) {
								// A row that matches by circleId is replaced with the caller's own
								// object, so its item-select flag comes from the earlier
								// selection.
								activity.groups.set(j, g);
								break;
							}
						}
					}

				}
			}

			activity.recipientAdapter = new VisibleGroupAdapter(
					activity.context, activity.groups,
					activity.toggleClickListener);
			activity.listView.setAdapter(activity.recipientAdapter);
		}
	}

	public void onFailure(String message) {
		ToastUtils.showShort(activity.context, message);
	}
}

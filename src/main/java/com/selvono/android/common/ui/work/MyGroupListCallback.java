/*
 * Fills SelectRecipientActivity.groups from the group-list reply and moves the all-members group
 * (getIsAll() == 1) to the front. It then counts the real groups in totalCount, restores earlier
 * choices from selectedGroups, and installs a new VisibleGroupAdapter. Groups are cleared first,
 * so a null or empty reply leaves the list empty and builds no adapter.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.ui.work.adapter.VisibleGroupAdapter;
import com.selvono.android.common.utils.ToastUtils;

class MyGroupListCallback implements Callback<MyGroupListWrapper> {

	final SelectRecipientActivity recipientActivity;

	MyGroupListCallback(SelectRecipientActivity recipientActivity) {
		this.recipientActivity = recipientActivity;
	}

	@Override
	public void onSuccess(MyGroupListWrapper t) {
		recipientActivity.groups.clear();
		if (t == null || t.getResponse() == null)
			return;
		if (t.getResponse().size() > 0) {

			recipientActivity.groups.addAll(t.getResponse());

			// 如果第一个群组不是全体群组，将全体群组排到首位显示
			if (!(recipientActivity.groups.get(0).getIsAll() == 1)) {
				// Only the first all-members group found is moved; remove followed by add(0)
				// shifts the groups before it down by one.
				for (int x = 1; x < recipientActivity.groups.size(); x++) {
					if (recipientActivity.groups.get(x).getIsAll() == 1) {
						MyGroupEntity entity = recipientActivity.groups.get(x);
						recipientActivity.groups.remove(x);
						recipientActivity.groups.add(0, entity);
						break;
					}
				}
			}

			// 取群组总数
			if (recipientActivity.groups.get(0).getIsAll() == 1) {
				// The all-members entry is not counted, so 5 entries with it first give a
				// totalCount of 4.
				recipientActivity.totalCount = recipientActivity.groups.size() - 1;
			} else {
				recipientActivity.totalCount = recipientActivity.groups.size();
			}

			if (recipientActivity.selectedGroups != null && recipientActivity.selectedGroups.size()>0) {
				// If the first previously selected group is the all-members one, every row is
				// marked selected and selectedCount equals totalCount.
				if (recipientActivity.selectedGroups.get(0).getIsAll() == 1) // 选择了全部
				{
					recipientActivity.selectedCount=recipientActivity.totalCount;
					for (int i = 0; i < recipientActivity.groups.size(); i++) {
						recipientActivity.groups.get(i).setItemSelect(true);
					}
				} else {
					recipientActivity.selectedCount=recipientActivity.selectedGroups.size();
					for (int i = 0; i < recipientActivity.selectedGroups.size(); i++) {
						MyGroupEntity selected = recipientActivity.selectedGroups.get(i);
						for (int j = 0; j < recipientActivity.groups.size(); j++) {
							// Otherwise each selected entity replaces the group with the same
							// circle id, so that row carries the selected object and its state.
							// selectedCount is still the size of selectedGroups, even if some ids
							// are absent.
							if (selected.getCircleId() == recipientActivity.groups.get(j)
									.getCircleId()) {
								recipientActivity.groups.set(j, selected);
								break;
							}
						}
					}
				}
			}
			// A new adapter is built on every successful non-empty load, not reused.
			recipientActivity.adapter = new VisibleGroupAdapter(recipientActivity.context,
					recipientActivity.groups, recipientActivity.selectAllClickListener);
			recipientActivity.listView.setAdapter(recipientActivity.adapter);
		}
	}

	@Override
	public void onFailure(String error) {
		ToastUtils.showMessage(recipientActivity.context, error);
	}
}

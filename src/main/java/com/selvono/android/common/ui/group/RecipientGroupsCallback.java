/*
 * Loads the groups offered as recipients in SelectRecipientActivity and binds them to its list.
 * totalCount is taken before a blank entry is inserted at index 0, so it counts only real groups.
 * RecipientItemClickListener uses row 0 as select-all and compares selectedCount against
 * totalCount. A null or empty reply changes nothing.
 */
package com.selvono.android.common.ui.group;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.ui.circle.comment.GroupSelectAdapter;
import com.selvono.android.common.utils.ToastUtils;

class RecipientGroupsCallback implements Callback<MyGroupListWrapper> {
	final SelectRecipientActivity activity;
	
	RecipientGroupsCallback(SelectRecipientActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(MyGroupListWrapper entity) {
		if (entity.getResponse() != null && entity.getResponse().size() > 0) {
			activity.groups = entity.getResponse();
			activity.totalCount = activity.groups.size();

			MyGroupEntity groupEntity = new MyGroupEntity();
			groupEntity.setCircleName("");
			activity.groups.add(0, groupEntity);

			activity.adapter = new GroupSelectAdapter(activity.context, activity.groups,
					2);
			activity.listView.setAdapter(activity.adapter);
		}
	}

	@Override
	public void onFailure(String message) {
		ToastUtils.showError(activity.context, message);
	}
}

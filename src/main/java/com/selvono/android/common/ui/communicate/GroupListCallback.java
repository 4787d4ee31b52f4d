/*
 * Receives the user's group-chat list and stores it on ChatGroupListActivity.chatGroups, even when
 * it is null. A non-null list is first written to the group cache and then shown through
 * refreshGroupList. A null list skips both steps, and a failure shows the error as a toast.
 */
package com.selvono.android.common.ui.communicate;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ChatGroupListWrapper;
import com.selvono.android.common.utils.ToastUtils;

class GroupListCallback implements Callback<ChatGroupListWrapper> {
	final ChatGroupListActivity activity;

	GroupListCallback(ChatGroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ChatGroupListWrapper data) {
		this.activity.chatGroups = data.getResponse();
		if (this.activity.chatGroups != null) {
			AppModel.getInstance().getChatGroupCacheApi()
					.saveGroups(this.activity.chatGroups);
			this.activity.refreshGroupList();
		}
	}

	@Override
	public void onFailure(String error) {
		ToastUtils.show(this.activity, error);
	}
}

/*
 * Turns the members picked in the member selection screen into a new group chat. It shows the list
 * screen's loadingDialog, joins the members' user ids with MemberIdsUtil and sends a create
 * request. The reply goes to the activity's createCallback.
 */
package com.selvono.android.common.ui.communicate;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.CircleMember;

import java.util.List;

class GroupMembersSelectCallback implements CircleMemberSelectDelegate.SelectionListener {
	final ChatGroupListActivity activity;

	GroupMembersSelectCallback(ChatGroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMembersChosen(List<CircleMember> members) {
		this.activity.loadingDialog.show();
		String userIds = MemberIdsUtil.joinUserIds(members);
		AppModel
				.getInstance()
				.getChatGroupApi()
				.createChatGroup(this.activity,
						this.activity.createCallback, userIds);
	}
}

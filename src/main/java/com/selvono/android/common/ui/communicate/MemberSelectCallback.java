/*
 * Adds the members picked in the member selection screen to the current group. It shows
 * addMemberDialog, joins the members' user ids with MemberIdsUtil and sends an add request with
 * the chat group id converted to a string. The reply is handed to a new AddMemberResultCallback.
 */
package com.selvono.android.common.ui.communicate;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.CircleMember;

import java.util.List;

class MemberSelectCallback implements CircleMemberSelectDelegate.SelectionListener {
	final ChatGroupInfoActivity activity;

	MemberSelectCallback(ChatGroupInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMembersChosen(List<CircleMember> members) {
		this.activity.addMemberDialog.show();
		String userIds = MemberIdsUtil.joinUserIds(members);
		AppModel.getInstance().getChatGroupApi()
				.addMember(activity, new AddMemberResultCallback(this), userIds,
						this.activity.chatGroupId + "");
	}

}

/*
 * Selection listener that sends invites once members are chosen. It joins the chosen members' user
 * ids with MemberIdsUtil and asks the group API to invite them into the circle whose id is held in
 * GroupAddActivity.status. The result goes to InviteResultCallback, which finishes the activity on
 * success.
 */
package com.selvono.android.common.ui.group;

import android.app.Activity;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.ui.communicate.MemberIdsUtil;

import java.util.List;

class GroupInviteSubmitListener implements CircleMemberSelectDelegate.SelectionListener {
	final GroupAddActivity activity;

	GroupInviteSubmitListener(final GroupAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMembersChosen(final List<CircleMember> res) {
		// 发送邀请结果
		final String userIds = MemberIdsUtil.joinUserIds(res);
		System.out.println("userIds:" + userIds);
		AppModel
				.getInstance()
				.getMyGroupApi()
				.inviteMembers((Activity) activity.context, new InviteResultCallback(this),
						activity.status, userIds);
	}
}

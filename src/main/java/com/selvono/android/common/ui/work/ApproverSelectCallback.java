/*
 * Turns the member picked in the circle-member picker into an Approver with status 1, copying its
 * icon and nickname. It returns the Approver as "data", with the activity's userId, under
 * RESULT_OK, then finishes the activity.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.content.Intent;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.entity.Approver;
import com.selvono.android.common.model.entity.CircleMember;

import java.util.List;

class ApproverSelectCallback implements CircleMemberSelectDelegate.SelectionListener {
	
	final SelectApproverListActivity approverActivity;
	private CircleMember selectedMember;
	
	ApproverSelectCallback(SelectApproverListActivity approverActivity)
	{
		this.approverActivity = approverActivity;
	}
	@Override
	public void onMembersChosen(List<CircleMember> members) {
		// Only the first chosen member is used, and its user id becomes a string by concatenation
		// with an empty string.
		selectedMember = members.get(0);
		Approver approver = new Approver();
		approver.setUserId(selectedMember.getUserId() + "");
		approver.setStatus(1);
		approver.setIcon(selectedMember.getIcon());
		approver.setNickName(selectedMember.getNickName());
		
		Intent intent = new Intent();
		intent.putExtra("data", approver);
		intent.putExtra("userId", approverActivity.userId);
		approverActivity.setResult(Activity.RESULT_OK, intent);
		approverActivity.finish();
	}

}

/*
 * Takes the members chosen in the circle-member picker and shows them in the remind grid with a
 * new adapter. It also rebuilds base.text as their user ids, each followed by a comma.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.ui.circle.comment.CircleMemberAdapter;

import java.util.List;

class ApproverMemberCallback implements CircleMemberSelectDelegate.SelectionListener {

    ApproverMemberCallback(CreateApplicationBase activity) {
		this.base = activity;
	}
	final CreateApplicationBase base;
	private List<CircleMember> approvers;
	private CircleMemberAdapter adapter;

	@Override
	public void onMembersChosen(List<CircleMember> arg0) {
		 approvers = arg0;
         adapter = new CircleMemberAdapter(base.context, approvers);
         base.remindGrid.setAdapter(adapter);
         // text is reset before the loop, so ids 7 and 9 give "7,9," instead of being appended to
         // an earlier choice.
         base.text ="";
         for(int i=0,len=approvers.size();i<len;i++){
         	base.text+=approvers.get(i).getUserId()+",";
         }
		
	}

	
}

/*
 * Receives the members picked in the circle member selector, joins their user ids into one string
 * and asks the group API to invite them into activity.circleId. The progress dialog is shown
 * before the request. AddMemberCallback, which is given this object, dismisses the dialog and
 * finishes the activity.
 */
package com.selvono.android.common.ui.group;

import android.app.Activity;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.ui.communicate.MemberIdsUtil;

import java.util.List;

class CircleMemberSelectCallback implements CircleMemberSelectDelegate.SelectionListener {

    final AddMemberSelectActivity activity;

    CircleMemberSelectCallback(AddMemberSelectActivity activity){

        this.activity = activity;
    }

    @Override
    public void onMembersChosen(List<CircleMember> memberList) {
        // MemberIdsUtil builds the single id string that the invite call takes.
        String memberIds = MemberIdsUtil.joinUserIds(memberList);
        activity.progressDialog.show();
        AppModel.getInstance().getMyGroupApi()
                .inviteMembers((Activity) activity.context, new AddMemberCallback(this), activity.circleId, memberIds);
    }
}

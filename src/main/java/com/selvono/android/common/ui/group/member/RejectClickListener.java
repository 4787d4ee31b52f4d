/*
 * Click handler for a member row's reject button. It sends a rejection (decision value 2) for the
 * row's member to the group API or the circle API, depending on groupKind. The result goes to a
 * RejectCallback or a RejectFallbackCallback, both of which update the same holder.
 */
package com.selvono.android.common.ui.group.member;

import android.app.Activity;
import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.CircleMember;

class RejectClickListener implements View.OnClickListener {
    private final CircleMember member;
    private final GroupMemberAdapter.MemberViewHolder holder;
    final GroupMemberAdapter adapter;

    RejectClickListener(GroupMemberAdapter adapter,CircleMember member, GroupMemberAdapter.MemberViewHolder holder) {
        this.adapter = adapter;
        this.member = member;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A groupKind of 1 uses the group API, which takes the user id before the decision. Other
        // kinds use the circle API, which takes the decision first. The adapter context must be an
        // Activity for the casts to succeed.
        if(adapter.groupKind==1)
        {
            AppModel.getInstance().getMyGroupApi().handleJoinRequest( (Activity) adapter.context, new RejectCallback( this,holder, member), adapter.groupId,
                    member.getUserId(), 2 );
        }
        else
        {
            AppModel.getInstance().getCircleApi().replyCircleJoinRequest( (Activity) adapter.context, new RejectFallbackCallback(
                    this,holder, member ), adapter.groupId, 2, member.getUserId() );
        }

    }
}

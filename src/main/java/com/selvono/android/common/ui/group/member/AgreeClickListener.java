/*
 * Click handler for a member row's agree button. It sends an approval (decision value 1) for the
 * row's member to either the group API or the circle API, depending on the adapter's groupKind.
 * The result goes to an AgreeCallback or an AgreeFallbackCallback, which update the same view
 * holder.
 */
package com.selvono.android.common.ui.group.member;

import android.app.Activity;
import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.CircleMember;

class AgreeClickListener implements View.OnClickListener {
    private final CircleMember member;
    private final GroupMemberAdapter.MemberViewHolder holder;
    final GroupMemberAdapter adapter;

    AgreeClickListener(GroupMemberAdapter adapter,CircleMember member, GroupMemberAdapter.MemberViewHolder holder) {
        this.adapter = adapter;
        this.member = member;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A groupKind of 1 uses the group API, which takes the user id before the decision. Any
        // other kind uses the circle API, which takes the decision before the user id. The adapter
        // context must be an Activity, or the casts throw ClassCastException.
        if(adapter.groupKind==1)
        {
            AppModel.getInstance().getMyGroupApi().handleJoinRequest( (Activity) adapter.context, new AgreeCallback( this,holder, member), adapter.groupId,
                    member.getUserId(), 1 );
        }
        else
        {

            AppModel.getInstance()
                    .getCircleApi().replyCircleJoinRequest((Activity) adapter.context, new AgreeFallbackCallback( this,holder, member), adapter.groupId, 1,
                            member.getUserId());
        }

    }

}

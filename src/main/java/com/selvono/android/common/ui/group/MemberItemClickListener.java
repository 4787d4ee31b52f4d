/*
 * Handles taps in GroupMembersActivity's member list: in selection mode it hands the member back
 * and closes, otherwise it opens that member's profile.
 */
package com.selvono.android.common.ui.group;

import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.ui.homepage.UserDetailActivity;

class MemberItemClickListener implements AdapterView.OnItemClickListener {
    final GroupMembersActivity activity;

    MemberItemClickListener(GroupMembersActivity groupMembersActivity) {
        activity = groupMembersActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes members directly, so the list rows must match that list one
        // to one.
        CircleMember member = activity.members.get(position);
        // in selection mode the member is handed back instead of opening the profile
        if (GroupMembersActivity.memberSelectListener != null) {
            // memberSelectListener is static, so the choice goes to whichever listener was set
            // there, and the activity then closes.
            GroupMembersActivity.memberSelectListener.onMemberSelected(member);
            activity.finish();
        } else {
            // The profile opens in group context, carrying the screen's type and group id along
            // with the member's own type.
            UserDetailActivity.startInGroup(activity.context,
                    member.getUserId(), member.getNickName(), activity.type,
                    activity.groupId, member.getType());
        }
    }

}

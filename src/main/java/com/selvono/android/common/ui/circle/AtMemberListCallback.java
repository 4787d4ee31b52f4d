/*
 * Replaces the post's set of reminded members with the chosen ones. The member grid below the
 * editor is rebuilt, remindText becomes a comma-terminated list of ids, and the @ icon shows
 * whether anyone is selected. PostClickListener sends circleMembers and remindText with the post.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.ui.circle.comment.CircleMemberAdapter;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.List;

class AtMemberListCallback implements CircleMemberSelectDelegate.SelectionListener {
    final DynamicPostActivity activity;

    AtMemberListCallback(DynamicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMembersChosen(List<CircleMember> members) {
        activity.circleMembers = members;
        // A new adapter is made on each call rather than updating the old adapter's data.
        activity.memberAdapter = new CircleMemberAdapter(activity.context, activity.circleMembers);
        activity.remindGridView.setAdapter(activity.memberAdapter);

        // remindText is rebuilt from nothing on each call; for example, ids 7 and 9 give "7,9,".
        activity.remindText = "";
        for (int i = 0; i < activity.circleMembers.size(); i++) {
            activity.remindText += activity.circleMembers.get(i).getUserId() + ",";
        }

        // The selected @ icon is shown only when at least one member was chosen.
        if (members != null && members.size() > 0) {
            UIHelper.setImageFromRawResource(activity, activity.remindImage, R.drawable.icon_dynamic_post_at_selected);
        } else {
            UIHelper.setImageFromRawResource(activity, activity.remindImage, R.drawable.icon_dynamic_post_at);
        }
    }
}

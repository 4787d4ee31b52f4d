/*
 * Fills GroupMembersActivity's member list from the members reply: the footer is removed first,
 * then the shared members list is rebuilt in place and the adapter is notified.
 */
package com.selvono.android.common.ui.group;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleMemberListWrapper;
import com.selvono.android.common.utils.ToastUtils;

class GroupMembersCallback implements Callback<CircleMemberListWrapper> {
    final GroupMembersActivity activity;

    GroupMembersCallback(GroupMembersActivity groupMembersActivity) {
        activity = groupMembersActivity;
    }

    @Override
    public void onSuccess(CircleMemberListWrapper p) {
        activity.memberListHelper.removeFooter();
        // A null or empty response clears the previous members and shows the empty state.
        if ((p != null) && (p.getResponse() != null) && (p.getResponse().size() > 0)) {
            // Clearing first means a reply replaces the list rather than adding to it; 12 old
            // members and 5 received leave exactly 5.
            activity.members.clear();
            activity.members.addAll(p.getResponse());
            activity.memberAdapter.notifyDataSetChanged();
        } else {
            // 显示空数据
            activity.members.clear();
            activity.memberAdapter.notifyDataSetChanged();
            activity.memberListHelper.showEmpty("");
        }
    }

    @Override
    public void onFailure(String error) {
        // On failure only a toast is shown; the footer and the current members stay as they were.
        ToastUtils.showError(activity.context, error);
    }
}

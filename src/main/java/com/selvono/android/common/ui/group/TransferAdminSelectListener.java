/*
 * Handles the member picked for the admin transfer: it refuses the current user and otherwise asks
 * for confirmation, handing the member to TransferConfirmListener.
 */
package com.selvono.android.common.ui.group;

import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

class TransferAdminSelectListener implements GroupMembersActivity.MemberSelectListener {
    final GroupInfoActivity activity;

    TransferAdminSelectListener(GroupInfoActivity groupInfoActivity) {
        activity = groupInfoActivity;
    }

    @Override
    public void onMemberSelected(final CircleMember member) {
        // currentUserId is a string and must hold a decimal integer, or parseInt throws
        // NumberFormatException; the parsed number is compared with the member's user id.
        int userId = Integer.parseInt(activity.currentUserId); 
        if (userId == member.getUserId()) {
            ToastUtils.showError(activity, "不能转让给自己，请重新选择！");
        } else {

            // The confirmation text names the member by nickname.
            UIHelper.showOptionDialog(activity, activity.getString(R.string.hint), "是否确认转让创建者给用户："
                    + member.getNickName() + "？", activity.getString(R.string.ok),
                    new TransferConfirmListener(this, member));
        }
    }
}

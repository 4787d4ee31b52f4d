/*
 * Receives the member picked in the selector opened for admin transfer. Picking oneself is
 * rejected with an error toast. Any other member gets a confirm dialog naming their nickname, and
 * its OK button runs CircleTransferConfirmListener.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.ui.group.GroupMembersActivity;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

class CircleTransferMemberListener implements GroupMembersActivity.MemberSelectListener {

    final CircleInfoActivity activity;

    CircleTransferMemberListener(CircleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMemberSelected(CircleMember member) {
        // currentUserId is a string that must parse as a decimal int, or Integer.parseInt throws
        // NumberFormatException.
        if (Integer.parseInt(activity.currentUserId) == member.getUserId()) {
            ToastUtils.showError(activity, "不能转让给自己，请重新选择！");
            return;
        }

        UIHelper.showOptionDialog(activity, activity.getString(R.string.hint), "是否确认转让创建者给用户："
                + member.getNickName() + "？", activity.getString(R.string.ok),
                new CircleTransferConfirmListener(this, member));
    }
}

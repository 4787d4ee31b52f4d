/*
 * Shows the full friend list in SelectCircleMemberActivity through showMembers.
 */
package com.selvono.android.common.ui.communicate;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.utils.ToastUtils;

import java.util.List;

class FriendListCallback implements Callback<List<CircleMember>> {
    final SelectCircleMemberActivity activity;

    FriendListCallback(SelectCircleMemberActivity activity) {
        this.activity = activity;
    }

    // 所有好友列表
    @Override
    public void onSuccess(List<CircleMember> result) {
        activity.showMembers(result);
    }

    @Override
    public void onFailure(String error) {
        // A fixed message is shown, and the server's error text is not used.
        ToastUtils.show(activity, "获取好友失败");
    }
}

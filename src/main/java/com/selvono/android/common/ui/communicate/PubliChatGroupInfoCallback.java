/*
 * Fills PubliChatGroupInfoActivity from a public group's info reply: the icon, description, name
 * and member count. It also shows either the chat button or the join button, depending on whether
 * the user has joined. A failure shows the error text.
 */
package com.selvono.android.common.ui.communicate;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ChatGroupInfoWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

class PubliChatGroupInfoCallback implements
        Callback<ChatGroupInfoWrapper> {
    final PubliChatGroupInfoActivity activity;

    PubliChatGroupInfoCallback(PubliChatGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ChatGroupInfoWrapper data) {
        // A reply without a response returns early and leaves every view and groupInfo untouched.
        if (data == null || data.getResponse() == null) {
            return;
        }

        activity.groupInfo = data.getResponse();
        activity.imageLoader
                .displayImage(activity.groupInfo.getGroupIcon(),
                        activity.logoView, UIHelper.getLoadingImageOptions());
        activity.descView.setText(activity.groupInfo.getDescription());
        activity.nameView.setText(activity.groupInfo.getGroupName());

        // The member label is built from a string resource with two arguments, the current and the
        // maximum member count.
        activity.memberView
                .setText(activity
                        .getString(R.string.lable_group_member_num, activity.groupInfo.getCurMember(), activity.groupInfo.getMaxMember()));
        // Exactly one of the two views is visible afterwards: chat for members, join for everyone
        // else.
        if (activity.groupInfo.isIsJoin()) {
            activity.chatView.setVisibility(View.VISIBLE);
            activity.joinView.setVisibility(View.GONE);
        } else {
            activity.chatView.setVisibility(View.GONE);
            activity.joinView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String error) {
        ToastUtils.show(activity, error);
    }
}

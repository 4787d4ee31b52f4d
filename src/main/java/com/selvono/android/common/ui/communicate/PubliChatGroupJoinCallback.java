/*
 * Handles the reply to a join request on the public group screen. When the server reports the user
 * as joined, the group is cached and the join button is swapped for the chat button.
 */
package com.selvono.android.common.ui.communicate;

import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ChatGroupInfoWrapper;
import com.selvono.android.common.utils.ToastUtils;

class PubliChatGroupJoinCallback implements
        Callback<ChatGroupInfoWrapper> {
    final PubliChatGroupInfoActivity activity;

    PubliChatGroupJoinCallback(PubliChatGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ChatGroupInfoWrapper data) {
        if (data == null || data.getResponse() == null) {
            return;
        }
        // If the reply says the user is not joined, nothing changes and no message is shown.
        if (data.getResponse().isIsJoin()) {
            AppModel.getInstance().getChatGroupCacheApi()
                    .saveGroup(data.getResponse());
            activity.chatView.setVisibility(View.VISIBLE);
            activity.joinView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String error) {
        ToastUtils.show(activity, error);
    }
}

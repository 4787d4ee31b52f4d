/*
 * Handles the reply to a chat-group info request for ChatGroupInfoActivity: stores the group,
 * refreshes the member grid, caches the group, or shows the error text as a toast.
 */
package com.selvono.android.common.ui.communicate;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ChatGroupInfoWrapper;
import com.selvono.android.common.utils.ToastUtils;

class ChatGroupInfoCallback implements
            Callback<ChatGroupInfoWrapper> {
        final ChatGroupInfoActivity activity;

        ChatGroupInfoCallback(ChatGroupInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(ChatGroupInfoWrapper dataWrapper) {
            activity.groupInfo = dataWrapper.getResponse();
            // The group is only redrawn and cached when the response carries a member list.
            // Otherwise groupInfo has still been replaced, but nothing is refreshed or saved.
            if (dataWrapper != null && activity.groupInfo != null
                    && activity.groupInfo.getGroupMembers() != null) {
                activity.initNetworkError();
                activity.memberAdapter.notifyDataSetChanged();
                AppModel.getInstance().getChatGroupCacheApi()
                        .saveGroup(activity.groupInfo);
            }
        }

        @Override
        public void onFailure(String error) {
            ToastUtils.show(activity.context, error);
        }
    }

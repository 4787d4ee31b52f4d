/*
 * Handles the reply to a create-group request made from the group list screen. On success the new
 * group is cached, put at the top of the activity's list, the count label and adapter are
 * refreshed, and its chat screen opens. On failure the server message is shown. Both paths first
 * close the loading dialog.
 */
package com.selvono.android.common.ui.communicate;

import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.ChatGroupInfo;
import com.selvono.android.common.model.entity.wrapper.ChatGroupInfoWrapper;
import com.selvono.android.common.utils.ToastUtils;

/**
 * 创建群的Callback
 */
class ChatGroupListCallback implements Callback<ChatGroupInfoWrapper>{
    /** ChatGroupListActivity 实例 */
    final ChatGroupListActivity activity;
    
    /**
     * 构造方法
     * @param activity 
     */
    ChatGroupListCallback(ChatGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ChatGroupInfoWrapper t) {
        activity.loadingDialog.dismiss();
        
        ChatGroupInfo chatGroupInfo = t.getResponse();
        // The member list is also stored through setJsonGroupMembers before the group is saved to
        // the group cache.
        chatGroupInfo.setJsonGroupMembers(chatGroupInfo.getGroupMembers());
        AppModel.getInstance().getChatGroupCacheApi().saveGroup(chatGroupInfo);
        
        activity.chatGroups.add(0, chatGroupInfo);
        // With no adapter yet, the activity's refreshGroupList is called instead; the
        // notifyDataSetChanged call below relies on an adapter existing afterwards.
        if (activity.chatGroupAdapter == null) {
            activity.refreshGroupList();
        }
        if (activity.chatGroups.size() > 0) {
            activity.groupCountText.setVisibility(View.VISIBLE);
            // With two groups already listed, the new one makes the label read "3个群聊".
            activity.groupCountText.setText(new StringBuilder(String.valueOf(activity.chatGroups.size())).append("个群聊").toString());
        } else {
            activity.groupCountText.setVisibility(View.GONE);
        }
        activity.chatGroupAdapter.notifyDataSetChanged();
        //启动界面
        ChatCommunicationActivity.launch(activity, 0, "", "", chatGroupInfo.getGroupId(), chatGroupInfo.getGroupName(), chatGroupInfo.getGroupIcon());
    }

    @Override
    public void onFailure(String message) {
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity.context, message);
    }
}

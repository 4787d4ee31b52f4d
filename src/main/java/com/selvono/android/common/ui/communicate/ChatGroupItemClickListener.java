/*
 * Opens the group chat screen for a tapped row in the group list, reading the group from the
 * activity's chatGroups list by the row position.
 */
package com.selvono.android.common.ui.communicate;

import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.common.model.entity.ChatGroupInfo;

/**
 * 我的群列表项点击事件监听器
 */
class ChatGroupItemClickListener implements AdapterView.OnItemClickListener {
    /** ChatGroupListActivity 实例 */
    final ChatGroupListActivity activity;
    
    /**
     * 构造函数
     * @param activity 
     */
    ChatGroupItemClickListener(ChatGroupListActivity activity) {
        this.activity = activity;
    }
    /**
     * 点击事件处理方法,启动群聊界面
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // A position equal to the list size is the row just past the last group, which has no
        // entry, so it is ignored; with 3 groups, position 3 does nothing.
        if (position != activity.chatGroups.size()) {
            ChatGroupInfo item = activity.chatGroups.get(position);
            if (item != null) {
                ChatCommunicationActivity.launch(activity, 0, "", "", item.getGroupId(), item.getGroupName(),item.getGroupIcon());
            }
        }
    }
}

/*
 * Opens the conversation for a tapped chat row, using the Chat stored under the R.id.chat tag of
 * the clicked view; rows with message type 88 open CustServiceMsgListActivity instead.
 */
package com.selvono.android.common.ui.communicate.adapter;

import android.content.Intent;
import android.view.View;

import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.ui.communicate.ChatCommunicationActivity;
import com.selvono.android.common.ui.message.CustServiceMsgListActivity;
import com.selvono.android.tongshiquan.R;

class ChatItemClickListener implements View.OnClickListener {
    final ChatListAdapter adapter;

    ChatItemClickListener(ChatListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        Chat chat = (Chat) v.getTag(R.id.chat);
        // If the db type is neither 1 nor 2, the launch below receives user id 0 with a null name
        // and icon, so only the group fields identify the conversation.
        int userId = 0;
        String userName = null;
        String icon = null;

        if (chat.getMsgType() == 88) { // 如果是客服消息，则跳转到客服的列表界面

            Intent intent = new Intent(adapter.context, CustServiceMsgListActivity.class);
            adapter.context.startActivity(intent);

        } else {
            // 如果会话发送方是自己，则显示接收方的信息，否则显示发送方的信息
            if (chat.getDbType() == 1) { // 为自己发给别人或某群组的信息
                userId = chat.getReceiverId();
                userName = chat.getReceiverName();
                icon = chat.getReceiverIcon();
            } else if (chat.getDbType() == 2) { // 为别人发给自己或某群组的信息
                userId = chat.getSenderId();
                userName = chat.getSenderName();
                icon = chat.getSenderIcon();
            }
            // Group id, name and icon are passed in every case, whichever side supplied the user
            // fields.
            ChatCommunicationActivity.launch(adapter.context, userId, userName, icon, chat.getGroupId(),
                    chat.getGroupName(), chat.getGroupIcon());
        }
    }
}

/*
 * Turns input-footer events into outgoing chat messages. Picked images and typed text each become
 * a ChatEntity bound to a newly inflated right-side bubble and added to the shared static
 * chatEntities list. For every message, activity.buildChat is what produces the Chat whose id is
 * copied back. Both paths read and update the static lastSendTime, so each message's time label
 * depends on the one sent before it, across image and text messages alike.
 */
package com.selvono.android.common.ui.communicate;

import android.view.LayoutInflater;
import android.widget.ListView;

import com.devsmart.android.StringUtils;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.ChatEntity;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.ContentChatExtraEntity;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.ui.base.inputfooter.FooterCallback;
import com.selvono.android.common.ui.base.inputfooter.InputFooterData;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class ChatInputFooterListener implements FooterCallback {
    final ChatCommunicationActivity activity;

    ChatInputFooterListener(ChatCommunicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesChanged(List<ImageEntity> data) {
        // Each image with a non-empty path becomes its own message. Null entries and entries
        // without a path are skipped.
        for (ImageEntity entity : data) {
            if (null != entity && !StringUtils.a(entity.getPath())) {
                // The static rightItemView is overwritten for every image, so it ends up holding
                // only the last bubble inflated.
                ChatCommunicationActivity.rightItemView = LayoutInflater.from(activity).inflate(R.layout.chat_right_item,
                        null);
                ChatEntity chatEntity = new ChatEntity(new Chat());
                chatEntity.setView(ChatCommunicationActivity.rightItemView);
                chatEntity.setSenderIcon(activity.currentUser.getIcon());
                chatEntity.setContent(entity.getPath());
                ContentChatExtraEntity ccee = new ContentChatExtraEntity();
                ccee.setImageHeight(entity.getHeight());
                ccee.setImageWidth(entity.getWidth());
                if (activity.chatGroupInfo != null) { // 如果是群聊，把圈子id设值给chatEntity
                    chatEntity.setForumId(activity.chatGroupInfo.getCircleId());
                }
                chatEntity.setContentChatExtraEntity(ccee);
                // The user id string is parsed as an int, so a non-numeric id throws
                // NumberFormatException before the message is added.
                chatEntity.setSenderId(Integer.parseInt(activity.currentUser.getUserID()));
                // Status 1 is the state before a send result. ChatSendCallback later sets 2 on
                // success or 3 on failure.
                chatEntity.setStatus(1);
                chatEntity.setSenderName(activity.currentUser.getNickName());
                chatEntity.setGroupId(ChatCommunicationActivity.chatGroupId);
                chatEntity.setReceiverId(ChatCommunicationActivity.userId);
                // Content type 2 marks an image message. Text messages use 1.
                chatEntity.setContentType(2);
                String sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date());
                // When an earlier message exists, the label is computed relative to that send
                // time. For the first message in this screen, the full time is shown.
                if (ChatCommunicationActivity.lastSendTime != null) {
                    chatEntity.setSendTimeStr(UIHelper.formatCommentTime(sendTime, ChatCommunicationActivity.lastSendTime));
                } else {
                    chatEntity.setSendTimeStr(UIHelper.formatCommentTimeFull(sendTime));
                }
                ChatCommunicationActivity.lastSendTime = sendTime;
                Chat chat = activity.buildChat(ChatCommunicationActivity.rightItemView, chatEntity);
                chatEntity.setId(chat.getId());
                // The entity's content is replaced with whatever buildChat put in the Chat, so the
                // local path set earlier does not necessarily survive.
                chatEntity.setContent(chat.getContent());
                ChatCommunicationActivity.chatEntities.add(chatEntity);
                ChatCommunicationActivity.chatAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDataReady(InputFooterData inputData) {
        // 发送文本信息
        ChatCommunicationActivity.rightItemView = LayoutInflater.from(activity).inflate(
                R.layout.chat_right_item, null);
        ChatEntity chatEntity = new ChatEntity(new Chat());
        chatEntity.setView(ChatCommunicationActivity.rightItemView);
        chatEntity.setSenderIcon(activity.currentUser.getIcon());
        // The typed text is trimmed first, so leading and trailing spaces are never sent and never
        // affect the nickname matching below.
        String inputText = inputData.getTitle().trim();
        StringBuilder atMemberIds = new StringBuilder();
        // The mention marker is only added in a group chat with at least one selected member.
        // Private chats send the text unchanged.
        if (!StringUtils.a(ChatCommunicationActivity.chatGroupId) && activity.selectedMembers != null && activity.selectedMembers.size() > 0) {
            for (CircleMember member : activity.selectedMembers) {
                // A selected member counts as mentioned if their nickname appears anywhere in the
                // text. Example: selected Ann (id 12) and Bo (id 34), text "hi Ann Bo" gives "hi
                // Ann Bo[#AtUser:12,34#]". If none of the names is found, "[#AtUser:#]" is still
                // appended.
                if (inputText.indexOf(member.getNickName()) >= 0) {
                    // The first id is written bare and later ids are prefixed with a comma, so the
                    // list has no leading comma.
                    if (!StringUtils.a(atMemberIds.toString())) {
                        atMemberIds.append("," + member.getUserId());
                    } else {
                        atMemberIds.append(member.getUserId() + "");
                    }
                }
            }
            String atUser = "[#AtUser:" + atMemberIds.toString() + "#]";
            inputText += atUser;
        }

        chatEntity.setContent(inputText);
        chatEntity.setSenderId(Integer.parseInt(activity.currentUser.getUserID()));
        chatEntity.setStatus(1);
        if (activity.chatGroupInfo != null) { // 如果是群聊，把圈子id设值给chatEntity
            chatEntity.setForumId(activity.chatGroupInfo.getCircleId());
        }

        chatEntity.setSenderName(activity.currentUser.getNickName());
        chatEntity.setContentType(1);
        chatEntity.setGroupId(ChatCommunicationActivity.chatGroupId);
        chatEntity.setReceiverId(ChatCommunicationActivity.userId);
        String sendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date());
        if (ChatCommunicationActivity.lastSendTime != null) {
            chatEntity.setSendTimeStr(UIHelper.formatCommentTime(sendTime, ChatCommunicationActivity.lastSendTime));
        } else {
            chatEntity.setSendTimeStr(UIHelper.formatCommentTimeFull(sendTime));
        }
        ChatCommunicationActivity.lastSendTime = sendTime;
        Chat chat = activity.buildChat(
                ChatCommunicationActivity.rightItemView, chatEntity);
        chatEntity.setId(chat.getId());
        ChatCommunicationActivity.chatEntities.add(chatEntity);
        ChatCommunicationActivity.chatAdapter.notifyDataSetChanged();
        // The input is cleared only after the message is queued.
        activity.inputFooter.setText("");
        // The always-scroll transcript mode makes the list jump to the new bubble.
        ChatCommunicationActivity.chatListView.setTranscriptMode(
                ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        // The selection is reset so the next message starts with no mentions.
        activity.selectedMembers.clear();
    }
}

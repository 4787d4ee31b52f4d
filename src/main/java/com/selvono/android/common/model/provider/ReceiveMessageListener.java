/*
 * Turns each incoming chat-client message into a Chat record or a side effect. It first classifies
 * the conversation as private or group, then branches on the content class: it fills text, image,
 * voice or circle-group data, passes group prompts to ChatManager, or raises work-module
 * notifications. Private chats and customer-service replies from the matching user go to
 * ChatManager.loadHistory; other chats are saved through the chat API, with sender and group names
 * taken from local caches. The remaining-message count drives the shared reconnecting and ready
 * flags, which decide when the work list and dynamic messages are refreshed.
 */
package com.selvono.android.common.model.provider;

import android.graphics.drawable.Drawable;

import com.devsmart.android.StringUtils;
import com.renrelor.core.resource.a_2;
import com.renrelor.core.resource.model.Resource;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.ChatGroupInfo;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.ContentChatExtraEntity;
import com.selvono.android.common.model.entity.ContentCircleGroupExtraEntity;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.entity.rongyun.ChatGroupPromt;
import com.selvono.android.common.model.entity.rongyun.CircleGroup;
import com.selvono.android.common.model.entity.rongyun.WorkModuleMsg;
import com.selvono.android.common.model.receiver.ChatMessageReceiver;
import com.selvono.android.common.ui.fragment.FragmentWorkActivity;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ImageUtils;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

import io.rong.imlib.RongIMClient.ConversationType;
import io.rong.imlib.RongIMClient.Message;
import io.rong.imlib.RongIMClient.OnReceiveMessageListener;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 接收到消息的回调,包括聊天和工作模块消息
 */
class ReceiveMessageListener implements OnReceiveMessageListener {
    /**
     * Shared ChatManager that supplies the context, the reconnecting and ready flags, loadHistory
     * and handleGroupPrompt.
     */
    final ChatManager provider;

    ReceiveMessageListener(ChatManager paramChatMessageProvider) {
        this.provider = paramChatMessageProvider;
    }

    /**
     * Posts refresh events for the work list and dynamic messages; the message argument is not
     * read.
     */
    private void flushNotifications(Message message) {
        EventPoster.getInstance().postRefreshWorkList();
        EventPoster.getInstance().postRefreshDynamicMsg();
    }

    /**
     * Early returns for filtered customer-service messages, group prompts and work-module messages
     * also skip the flag handling at the end.
     */
    @Override
    public void onReceived(Message paramMessage, int paramInt) {
        // These flags choose the routing at the end; they stay false for conversation types other
        // than PRIVATE or GROUP, and the circle-group branch resets them.
        boolean isSingleChat = false;
        boolean isGroupChat = false;
        // 接收
        if (paramMessage != null) {
            Chat chat = new Chat();
            // Integer division by 1000 turns the millisecond send time into seconds, e.g. 1699
            // becomes 1.
            chat.setSendTime(paramMessage.getSentTime() / 1000L);
            // Sender ids must be numeric strings; any other value throws NumberFormatException out
            // of onReceived.
            chat.setSenderId(Integer.parseInt(paramMessage.getSenderUserId()));
            // msgType 0 marks a private chat and 1 a group chat; the circle-group branch
            // overwrites it later.
            if (paramMessage.getConversationType() == ConversationType.PRIVATE) {
                chat.setMsgType(0);
                isSingleChat = true;
            } else if (paramMessage.getConversationType() == ConversationType.GROUP) {
                chat.setMsgType(1);
                chat.setGroupId(paramMessage.getTargetId());
                // Group ids containing CUSTOMER_SERVICE_ skip the forum-id lookup and are routed
                // by the id after the prefix further down.
                if (paramMessage.getTargetId().indexOf("CUSTOMER_SERVICE_") >= 0) {
                    UserDetail userDetail = AppModel.getInstance().getUserApi().getUserDetail();
                    // A message from sender "1000000" is dropped when the current user is customer
                    // service, or when the group id does not contain the current user's id.
                    // Example: with target CUSTOMER_SERVICE_42 and current user 42 who is not
                    // customer service, the message is kept.
                    if ((userDetail != null && userDetail.isIsKF()
                            && "1000000".equals(paramMessage.getSenderUserId())) || ("1000000".equals(paramMessage.getSenderUserId())
                            && paramMessage.getTargetId().indexOf(userDetail.getUserID()) < 0)) {
                        return;
                    }
                } else {
                    // For ordinary groups the cached group info supplies the forum id; without a
                    // cache entry, forumId stays unset.
                    ChatGroupInfo chatGroupInfo = AppModel.getInstance().getChatGroupCacheApi()
                            .getGroup(chat.getGroupId());
                    if (chatGroupInfo != null) {
                        chat.setForumId(chatGroupInfo.getCircleId());
                    }
                }
                isGroupChat = true;

            }

            if ((paramMessage.getContent() instanceof TextMessage)) {
                String content = ((TextMessage) paramMessage.getContent()).getContent();

                if (paramMessage.getConversationType() == ConversationType.GROUP) {
                    // The end marker is searched from the start index, so a "#]" that appears
                    // before "[#" is not taken as the end.
                    int index = content.indexOf("[#");
                    int end = content.indexOf("#]", index);
                    if (index >= 0 && end >= 0) {
                        // Example: "hi[#AtUser:7;#]" gives the atMessage "[#AtUser:7;#]" and the
                        // content "hi"; replace removes every copy of that block.
                        String atMessage = content.substring(index, end + "#]".length());
                        content = content.replace(atMessage, "");
                        String currentUserId = AppModel.getInstance().getUserApi().getUserDetail()
                                .getUserID();
                        // atUserStr runs from "AtUser:" to the next ";", or to "#]" if there is
                        // none; for "[#AtUser:7;#]" it is "AtUser:7".
                        int atUser = atMessage.indexOf("AtUser:");
                        int atUserEnd = atMessage.indexOf(";", atUser);
                        if (atUserEnd < 0)
                            atUserEnd = atMessage.indexOf("#]", atUser);
                        String atUserStr = atUser >= 0 ? atMessage.substring(atUser, atUserEnd) : "";
                        // The current user counts as mentioned when their id appears as a
                        // substring of atUserStr.
                        if (atUser >= 0 && atUserStr.indexOf(currentUserId) >= 0) {
                            Map<String, Boolean> atChatGroupList = null;
                            try {
                                // A missing or unreadable stored map is replaced by a new HashMap,
                                // so a read failure never stops the mention from being recorded.
                                atChatGroupList = (Map<String, Boolean>) new DefaultFileDao(
                                        provider.context).readObject("atChatGroupList");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (atChatGroupList == null) {
                                atChatGroupList = new HashMap<String, Boolean>();
                            }
                            String groupId = paramMessage.getTargetId();
                            // The group is marked with true under its target id; an existing entry
                            // is left unchanged.
                            if (!atChatGroupList.containsKey(groupId)) {
                                atChatGroupList.put(groupId, true);
                            }
                            try {
                                // The map is written back even when the key was already there; a
                                // write failure is only printed.
                                new DefaultFileDao(provider.context).writeObject(
                                        "atChatGroupList", atChatGroupList);
                            } catch (Exception e) {
                                
                                e.printStackTrace();
                            }

                        }

                    }

                }

                ToastUtils.log("ChatMessageProvider", ((TextMessage) paramMessage.getContent())
                        .getContent());
                // contentType is 1 for text, 2 for image and 3 for voice; text content is stored
                // without the mention block.
                chat.setContentType(1);
                chat.setContent(content);

            } else if ((paramMessage.getContent() instanceof ImageMessage)) {
                ToastUtils.log("ChatMessageProvider", ((ImageMessage) paramMessage.getContent())
                        .getThumUri().toString());
                ToastUtils.log("ChatMessageProvider", ((ImageMessage) paramMessage.getContent())
                        .getRemoteUri().toString());
                chat.setContentType(2);
                // Image content is the remote URI. The thumbnail drawable supplies the intrinsic
                // height and width plus an encoded copy from ImageUtils.drawableToBase64.
                chat.setContent(((ImageMessage) paramMessage.getContent()).getRemoteUri()
                        .toString());
                Drawable drawable = a_2.a().d(
                        new Resource(((ImageMessage) paramMessage.getContent()).getThumUri()));
                ContentChatExtraEntity chatExtra = new ContentChatExtraEntity();
                chatExtra.setImageHeight(drawable.getIntrinsicHeight());
                chatExtra.setImageWidth(drawable.getIntrinsicWidth());
                chatExtra.setThumUri(ImageUtils.drawableToBase64(drawable));
                chat.setContentChatExtraEntity(chatExtra);

            } else if ((paramMessage.getContent() instanceof VoiceMessage)) {
                ToastUtils.log("ChatMessageProvider", ((VoiceMessage) paramMessage.getContent())
                        .getUri().getPath());
                chat.setContentType(3);
                // Only the path part of the voice URI is stored, and the duration goes into
                // voiceLength.
                chat.setContent(((VoiceMessage) paramMessage.getContent()).getUri().getPath());
                ContentChatExtraEntity chatExtra = new ContentChatExtraEntity();
                chatExtra.setVoiceLength(((VoiceMessage) paramMessage.getContent()).getDuration());
                chat.setContentChatExtraEntity(chatExtra);
            }
            else if ((paramMessage.getContent() instanceof CircleGroup)) {
                CircleGroup circleGroup = (CircleGroup) paramMessage.getContent();
                // Sender 100004 gives msgType 13 and any other sender gives 11; the sender id,
                // icon and name are then replaced by the circle-group payload's user.
                if (Integer.parseInt(paramMessage.getSenderUserId()) == 100004) {
                    chat.setMsgType(13);
                } else {
                    chat.setMsgType(11);
                }
                chat.setContent(circleGroup.getContent());
                ContentCircleGroupExtraEntity circleGroupExtraEntity = new ContentCircleGroupExtraEntity();
                circleGroupExtraEntity.setCircleId(circleGroup.getCircleId());
                circleGroupExtraEntity.setCircleName(circleGroup.getCircleName());
                circleGroupExtraEntity.setCircleCreater(circleGroup.getCircleCreater());
                circleGroupExtraEntity.setEmail(circleGroup.getEmail());
                circleGroupExtraEntity.setCircleMemberCount(circleGroup.getCircleMemberCount());
                circleGroupExtraEntity.setCircleGroupId(circleGroup.getCircleGroupId());
                circleGroupExtraEntity.setCircleGroupName(circleGroup.getCircleGroupName());
                circleGroupExtraEntity.setCircleGroupCreater(circleGroup.getCircleGroupCreater());
                circleGroupExtraEntity.setCircleGroupMemberCount(circleGroup
                        .getCircleGroupMemberCount());
                circleGroupExtraEntity.setNickName(circleGroup.getNickName());
                circleGroupExtraEntity.setPhone(circleGroup.getPhone());
                circleGroupExtraEntity.setStatus(circleGroup.getStatus());
                circleGroupExtraEntity.setType(circleGroup.getType());
                circleGroupExtraEntity.setUserId(circleGroup.getUserId());
                chat.setSenderIcon(circleGroup.getIcon());
                chat.setSenderId(circleGroup.getUserId());
                chat.setSenderName(circleGroup.getNickName());
                chat.setContentCircleGroupExtraEntity(circleGroupExtraEntity);
                chat.setForumId(circleGroup.getCircleId());
                // 圈子消息直接保存，不按单聊或群聊处理
                isSingleChat = false;
                isGroupChat = false;

            } else if ((paramMessage.getContent() instanceof ChatGroupPromt)) {
                // Prompts arriving in a GROUP conversation (msgType 1) are dropped, and no prompt
                // is saved here.
                if (chat.getMsgType() != 1) {
                    this.provider.handleGroupPrompt(chat,
                            (ChatGroupPromt) paramMessage.getContent());
                }
                return;

            } else if ((paramMessage.getContent() instanceof WorkModuleMsg)) {
                WorkModuleMsg contentInfo = (WorkModuleMsg) paramMessage.getContent();
                int currentCircle = AppModel.getInstance().getCircleApi().getCurrentCircleId();
                String msg = contentInfo.getContent();
                String notifyText = "";

                // The notification title comes from the module's notifyTitleRes when workTypeMap
                // has the module type; otherwise it stays empty.
                if (FragmentWorkActivity.workTypeMap != null
                        && FragmentWorkActivity.workTypeMap.containsKey(contentInfo
                                .getModuleType())) {
                    notifyText = this.provider.context.getString(FragmentWorkActivity.workTypeMap
                            .get(contentInfo.getModuleType()).getNotifyTitleRes());
                }

                // 当前圈子，刷新工作模块
                if (contentInfo.getForumId() == currentCircle) {
                    // A zero operation value posts no unread event; nonzero values are passed on
                    // with the module type.
                    if (contentInfo.getMessageOperation() != 0) {
                        EventPoster.getInstance().postAddWorkUnreadMsg(contentInfo.getModuleType(),
                                contentInfo.getMessageOperation());
                    }
                    if (contentInfo.getReadOperation() != 0) {
                        EventPoster.getInstance().postAddWorkUnread(contentInfo.getModuleType(),
                                contentInfo.getReadOperation());
                    }
                    ChatMessageReceiver.notifyChat(this.provider.context, contentInfo.getModuleType(), -1,
                            notifyText, notifyText, msg, null);
                } else {
                    // For another circle only a flag event is posted; both paths show the same
                    // notification through notifyChat with -1.
                    EventPoster.getInstance().postOtherCircleMsg(true);
                    ChatMessageReceiver.notifyChat(this.provider.context, contentInfo.getModuleType(), -1,
                            notifyText, notifyText, msg, null);
                }
                return;
            }

            if ((isSingleChat) && (paramMessage.getConversationType() == ConversationType.PRIVATE)) {
                // Private chats are not saved here; they go to ChatManager.loadHistory with the
                // numeric sender id.
                provider.loadHistory(chat, Integer.parseInt(paramMessage.getSenderUserId()));

            } else if ((isGroupChat)) {
                int index = paramMessage.getTargetId().indexOf("CUSTOMER_SERVICE_");
                if (index >= 0) {
                    String senderUserId = paramMessage.getSenderUserId();
                    // Example: target CUSTOMER_SERVICE_42 splits into ["", "42"]. Sender 42 is
                    // routed like a private chat, and any other sender is saved under the
                    // customer_service string. A split shorter than 2 neither loads nor saves the
                    // chat.
                    String[] split = paramMessage.getTargetId().split("CUSTOMER_SERVICE_");
                    if (split.length > 1) {
                        if (senderUserId.equals(split[1])) {
                            provider.loadHistory(chat, Integer.parseInt(senderUserId));
                        } else {
                            chat.setSenderName(provider.context.getResources().getString(
                                    R.string.customer_service));
                            AppModel.getInstance().getChatApi().saveChat(chat);
                        }
                    }
                } else {
                    // Sender details come from the circle-member cache with a second argument of
                    // 0; if no member is found, the Chat keeps the numeric sender id with no name
                    // or icon.
                    CircleMember circleMember = AppModel.getInstance().getCircleMemberApi()
                            .findMember(Integer.parseInt(paramMessage.getSenderUserId()), 0);
                    if (circleMember != null) {
                        chat.setSenderId(circleMember.getUserId());
                        chat.setSenderIcon(circleMember.getIcon());
                        chat.setSenderName(circleMember.getNickName());

                    }
                    ChatGroupInfo chatGroupInfo = AppModel.getInstance().getChatGroupCacheApi()
                            .getGroup(chat.getGroupId());

                    if (chatGroupInfo != null) {
                        // The group name is used unless StringUtils.a returns true for it, in
                        // which case tempGroupName is used.
                        if (!StringUtils.a(chatGroupInfo.getGroupName())) {
                            chat.setGroupName(chatGroupInfo.getGroupName());
                        } else {
                            chat.setGroupName(chatGroupInfo.getTempGroupName());
                        }
                    }

                    AppModel.getInstance().getChatApi().saveChat(chat);
                }
            } else {
                // Circle-group messages and other conversation types are saved directly on this
                // path.
                AppModel.getInstance().getChatApi().saveChat(chat);
            }

        }

        // This also runs for a null message. Example: counts 3, 2, 1 set reconnecting; a later
        // call with 0 while ready is set fires flushNotifications once and clears both flags.
        if (paramInt > 0) {
            provider.reconnecting = true;
        } else if ((provider.ready) && (provider.reconnecting) && (paramInt == 0)) {
            flushNotifications(paramMessage);
            provider.reconnecting = false;
            provider.ready = false;
        }
    }
}

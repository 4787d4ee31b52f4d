/*
 * Fills in a chat's sender icon and nickname once a circle-member lookup returns, then saves the
 * chat through the chat API; a failed lookup is only logged under the ChatMessageProvider tag.
 */
package com.selvono.android.common.model.provider;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.utils.ToastUtils;

class CircleMemberCallback implements Callback<CircleMember> {
    private final Chat chat;
    final ChatManager provider;

    CircleMemberCallback(ChatManager paramChatMessageProvider, Chat paramChat) {
        this.provider = paramChatMessageProvider;
        this.chat = paramChat;
    }

    @Override
    public void onSuccess(CircleMember paramCircleMember) {
        // A null member means the chat is neither updated nor saved by this callback, so the
        // message is not stored on that path.
        if (paramCircleMember != null) {
            this.chat.setSenderIcon(paramCircleMember.getIcon());
            this.chat.setSenderName(paramCircleMember.getNickName());
            AppModel.getInstance().getChatApi().saveChat(this.chat);

        }
    }

    @Override
    public void onFailure(String paramString) {
        ToastUtils.log("ChatMessageProvider", paramString);
    }
}

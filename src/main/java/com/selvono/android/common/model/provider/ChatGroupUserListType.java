/*
 * Subclassing TypeToken records List<ChatGroupUser> as a runtime generic type, so the JSON library
 * can deserialize into that list.
 */
package com.selvono.android.common.model.provider;

import com.google.myjson.reflect.TypeToken;
import com.selvono.android.common.model.entity.ChatGroupUser;

import java.util.List;

class ChatGroupUserListType extends TypeToken<List<ChatGroupUser>> {
    final ChatManager provider;

    ChatGroupUserListType(ChatManager paramChatMessageProvider) {
        this.provider = paramChatMessageProvider;
    }
}

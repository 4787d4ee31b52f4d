/*
 * Reads one chat group's info from the GroupChatProvider held in the ChatGroupService's cache
 * field. load() delegates to fetchChatGroupInfo with the id given at construction.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ChatGroupInfoWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class ChatGroupInfoLoader extends BaseLoader<ChatGroupInfoWrapper> {
	/**
	 * This is the service that created the loader, and only its cache is used.
	 */
	final ChatGroupService service;
	private final String chatGroupId;

	ChatGroupInfoLoader(ChatGroupService service, Activity context, Callback<ChatGroupInfoWrapper> callback, final String chatGroupId) {
		super(context, callback);
		this.service = service;
		this.chatGroupId = chatGroupId;
	}

	@Override
	public ChatGroupInfoWrapper load() {
		return fetchChatGroupInfo();
	}

	public ChatGroupInfoWrapper fetchChatGroupInfo() {
		return service.cache.getChatGroupInfo(chatGroupId);

	}
	

}

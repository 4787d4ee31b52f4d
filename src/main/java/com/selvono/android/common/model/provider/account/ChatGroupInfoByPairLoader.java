package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ChatGroupInfoWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

/**
 * Joins a chat group. firstId is the user ids and secondId the group id, as joinChatGroup takes
 * them, and the provider's wrapper is returned.
 */
class ChatGroupInfoByPairLoader extends BaseLoader<ChatGroupInfoWrapper> {
	final ChatGroupService service;
	private final String firstId;
	private final String secondId;

	ChatGroupInfoByPairLoader(ChatGroupService service, Activity context, Callback<ChatGroupInfoWrapper> callback, final String firstId,
			final String secondId) {
		super(context, callback);
		this.service = service;
		this.firstId = firstId;
		this.secondId = secondId;
	}

	@Override
	public ChatGroupInfoWrapper load() {
		return fetchChatGroupInfoByPair();
	}

	public ChatGroupInfoWrapper fetchChatGroupInfoByPair() {
		return service.cache.joinChatGroup(firstId, secondId);

	}
}

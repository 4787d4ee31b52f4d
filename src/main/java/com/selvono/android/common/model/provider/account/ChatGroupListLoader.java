/*
 * Loads a page of chat groups from the ChatGroupService's GroupChatProvider, with load()
 * delegating to fetchChatGroupList.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ChatGroupListWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class ChatGroupListLoader extends BaseLoader<ChatGroupListWrapper> {
	final ChatGroupService service;
	/**
	 * Passed unchanged to the provider with no range check here, so a zero or negative value goes
	 * through as is.
	 */
	private final int page;

	ChatGroupListLoader(ChatGroupService service, Activity context, Callback<ChatGroupListWrapper> callback, final int page) {
		super(context, callback);
		this.service = service;
		this.page = page;
	}

	@Override
	public ChatGroupListWrapper load() {
		return fetchChatGroupList();
	}

	public ChatGroupListWrapper fetchChatGroupList() {
		return service.cache.getChatGroupList(page);

	}

}

/*
 * Creates a chat group in the current circle through the ChatGroupService's GroupChatProvider and
 * hands back the provider's wrapper. load() delegates to fetchChatGroupName, which reads the
 * circle id from AppModel, calls createChatGroup and returns the wrapper unchanged.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.devsmart.android.StringUtils;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ChatGroupInfoWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class ChatGroupNameLoader extends BaseLoader<ChatGroupInfoWrapper> {
	final ChatGroupService service;
	private final String chatGroupId;

	ChatGroupNameLoader(ChatGroupService service, Activity context, Callback<ChatGroupInfoWrapper> callback, final String chatGroupId) {
		super(context, callback);
		this.service = service;
		this.chatGroupId = chatGroupId;
	}

	@Override
	public ChatGroupInfoWrapper load() {
		return fetchChatGroupName();
	}

	public ChatGroupInfoWrapper fetchChatGroupName() {
		// The group belongs to the current circle; chatGroupId holds the member ids.
		final int circleId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
		// The circle id is read on each load rather than at construction, so a circle switch
		// before the loader runs changes where the group is created.
		ChatGroupInfoWrapper wrapper = service.cache.createChatGroup(chatGroupId, circleId);
		// A null wrapper or null response skips the name branch and is returned unchanged.
		if (wrapper != null && wrapper.getResponse() != null) {
			// the resolved name is not used; the wrapper is returned as is
			if (!StringUtils.a(wrapper.getResponse().getGroupName())) {
				wrapper.getResponse().getGroupName();
			} else {
				wrapper.getResponse().getTempGroupName();
			}
		}
		return wrapper;

	}
}

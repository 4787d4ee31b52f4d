/*
 * Serves the ChatGroupApi for group chats by starting one loader per call. Each method builds a
 * fresh loader from its arguments and calls execute(), and results go to the given callback
 * through that loader, not as return values. The loader receives this service so it can reach the
 * GroupChatProvider in the cache field. That provider is built once in the constructor and shared
 * by every loader.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;
import android.content.Context;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.ChatGroupApi;
import com.selvono.android.common.model.entity.wrapper.ChatGroupInfoWrapper;
import com.selvono.android.common.model.entity.wrapper.ChatGroupListWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.api.GroupChatProvider;
import com.selvono.android.common.model.provider.dao.ChatGroupRepository;

public class ChatGroupService implements ChatGroupApi {

	private Context context;
	/**
	 * Package-private so the loaders in this package can call it directly through their service
	 * field.
	 */
	GroupChatProvider cache;
	private ChatGroupRepository chatGroupDao;

	public ChatGroupService(Context context) {
		this.context = context;
		this.cache = new GroupChatProvider(context);
		this.chatGroupDao = new ChatGroupRepository();
	}

	@Override
	public void createChatGroup(Activity context, Callback<ChatGroupInfoWrapper> callback, String userIds) {
		// The userIds value travels as ChatGroupNameLoader's chatGroupId, and the group goes to
		// the circle that is current when the loader runs.
		new ChatGroupNameLoader(this, context, callback, userIds).execute();
	}

	@Override
	public void getChatGroupInfo(Activity context, Callback<ChatGroupInfoWrapper> callback, String chatGroupID) {
		new ChatGroupInfoLoader(this, context, callback, chatGroupID).execute();
	}

	@Override
	public void getChatGroupList(Activity context, Callback<ChatGroupListWrapper> callback, int circleId) {
		// The circle id is passed on as the loader's page value.
		new ChatGroupListLoader(this, context, callback, circleId).execute();
	}
	
	@Override
	public void removeGroupMember(Activity context, Callback<EntityWrapper> callback, String userIds, String chatGroupID) {
		// Maps to kickChatGroup(userIds, chatGroupID) through EntityLoader2.
		new EntityLoader2(this, context, callback, userIds, chatGroupID).execute();
	}

	@Override
	public void exitGroup(Activity context, Callback<EntityWrapper> callback, String chatGroupID) {
		new EntityByIdLoader(this, context, callback, chatGroupID).execute();
	}
	@Override
	public void addMember(Activity context, Callback<ChatGroupInfoWrapper> callback, String userIds, String chatGroupID) {
		new ChatGroupInfoByPairLoader(this, context, callback, userIds, chatGroupID).execute();
	}

	@Override
	public void renameGroup(Activity context, Callback<EntityWrapper> callback, String groupName,
			String chatGroupID) {
		// The groupName comes first, to match modifyGroupName(groupName, chatGroupID) in
		// EntityByPairLoader.
		new EntityByPairLoader(this, context, callback, groupName, chatGroupID).execute();
	}
}

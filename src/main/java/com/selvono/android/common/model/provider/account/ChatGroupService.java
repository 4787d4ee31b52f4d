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

/**
 * Each request starts a new loader. Every loader reaches GroupChatProvider through the cache
 * field, which is built from the context given to this constructor.
 */
public class ChatGroupService implements ChatGroupApi {

	private Context context;
	GroupChatProvider cache;
	private ChatGroupRepository chatGroupDao;

	public ChatGroupService(Context context) {
		this.context = context;
		this.cache = new GroupChatProvider(context);
		this.chatGroupDao = new ChatGroupRepository();
	}

	@Override
	public void getChatGroupName(Activity context, Callback<ChatGroupInfoWrapper> callback, String chatGroupID) {
		new ChatGroupNameLoader(this, context, callback, chatGroupID).execute();
	}

	@Override
	public void getChatGroupInfo(Activity context, Callback<ChatGroupInfoWrapper> callback, String chatGroupID) {
		new ChatGroupInfoLoader(this, context, callback, chatGroupID).execute();
	}

	@Override
	public void getChatGroupList(Activity context, Callback<ChatGroupListWrapper> callback, int state) {
		// The state argument is passed on as the loader's page value.
		new ChatGroupListLoader(this, context, callback, state).execute();
	}
	
	@Override
	public void kickChatGroup(Activity context, Callback<EntityWrapper> callback, String chatGroupID, String userID) {
		// Kick, quit, join and rename map to EntityLoader2, EntityByIdLoader,
		// ChatGroupInfoByPairLoader and EntityByPairLoader. Their arguments keep the order of the
		// matching provider call.
		new EntityLoader2(this, context, callback, chatGroupID, userID).execute();
	}

	@Override
	public void quitChatGroup(Activity context, Callback<EntityWrapper> callback, String chatGroupID) {
		new EntityByIdLoader(this, context, callback, chatGroupID).execute();
	}
	@Override
	public void joinChatGroup(Activity context, Callback<ChatGroupInfoWrapper> callback, String chatGroupID, String userID) {
		new ChatGroupInfoByPairLoader(this, context, callback, chatGroupID, userID).execute();
	}

	@Override
	public void modifyGroupName(Activity context, Callback<EntityWrapper> callback, String chatGroupID,
			String GroupName) {
		new EntityByPairLoader(this, context, callback, chatGroupID, GroupName).execute();
	}
}

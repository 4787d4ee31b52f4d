package com.selvono.android.common.model.callback;

import android.app.Activity;

import com.selvono.android.common.model.entity.wrapper.ChatGroupInfoWrapper;
import com.selvono.android.common.model.entity.wrapper.ChatGroupListWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;

/**
 * Chat group operations. Group ids here are Strings, unlike the int circle ids.
 */
public interface ChatGroupApi {

	/**
	 * The dateType value matches the one used by ChatGroupCacheApi.getCachedGroups.
	 */
	void loadChatGroups(Activity activity, Callback<ChatGroupListWrapper> callback, int dateType);
	
	void loadChatGroupInfo(Activity activity, Callback<ChatGroupInfoWrapper> callback, String groupId);

	void addGroupMember(Activity activity, Callback<EntityWrapper> callback, String groupId, String memberId);

	void loadGroupInfoById(Activity activity, Callback<ChatGroupInfoWrapper> callback, String groupId);

	/**
	 * excludeUserId is passed alongside groupId; both are Strings, so their order matters.
	 */
	void updateGroupInfo(Activity activity, Callback<ChatGroupInfoWrapper> callback, String groupId, String excludeUserId);

	void deleteGroup(Activity activity, Callback<EntityWrapper> callback, String groupId);

	/**
	 * Name comes before id, the reverse of the other methods in this interface.
	 */
	void modifyGroupName(Activity activity, Callback<EntityWrapper> callback, String name, String id);

}

package com.selvono.android.common.model.callback;

import android.app.Activity;

import com.selvono.android.common.model.entity.wrapper.ChatGroupInfoWrapper;
import com.selvono.android.common.model.entity.wrapper.ChatGroupListWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;

/**
 * Chat group operations (the /API/v1/Group/ paths). Group ids here are Strings, unlike the int
 * circle ids; userIds is a comma-separated list of user ids.
 */
public interface ChatGroupApi {

	/** Creates a group of the current circle with these members. */
	void createChatGroup(Activity activity, Callback<ChatGroupInfoWrapper> callback, String userIds);

	void getChatGroupInfo(Activity activity, Callback<ChatGroupInfoWrapper> callback, String groupId);

	void getChatGroupList(Activity activity, Callback<ChatGroupListWrapper> callback, int circleId);

	void removeGroupMember(Activity activity, Callback<EntityWrapper> callback, String userIds, String groupId);

	void exitGroup(Activity activity, Callback<EntityWrapper> callback, String groupId);

	void addMember(Activity activity, Callback<ChatGroupInfoWrapper> callback, String userIds, String groupId);

	/** The group id comes last, as in the other methods. */
	void renameGroup(Activity activity, Callback<EntityWrapper> callback, String name, String groupId);

}

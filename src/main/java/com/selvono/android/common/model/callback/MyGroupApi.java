/*
 * Declares group calls: listing, searching, detail, members, invitations, joining, quitting,
 * creating and join-request handling. Each takes an Activity and a Callback and returns nothing,
 * so results arrive only through the callback.
 */
package com.selvono.android.common.model.callback;

import android.app.Activity;

import com.selvono.android.common.model.entity.wrapper.CircleGroupInviteContentWrapper;
import com.selvono.android.common.model.entity.wrapper.CircleMemberListWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.model.entity.wrapper.MyGroupWrapper;

public interface MyGroupApi {
	/**
	 * Overloaded with the form below, which adds a requestCallback; page is an Integer, so null
	 * compiles where an int would not.
	 */
	void loadMyGroups(Activity activity, Callback<MyGroupListWrapper> callback, double distance,
			Integer page);

	void getGroupDetail(Activity activity, Callback<MyGroupWrapper> callback, int groupId);

	void kickMember(Activity activity, Callback<EntityWrapper> callback, int groupId, int userId);

	/**
	 * userId and type are adjacent ints after groupId, so swapping them compiles.
	 */
	void handleJoinRequest(Activity activity, Callback<EntityWrapper> callback, int groupId, int userId,
			int type);

	void inviteMembers(Activity activity, Callback<EntityWrapper> callback, int groupId,
			String text);

	/**
	 * Takes the group's name as well as its id.
	 */
	void getGroupMembers(Activity activity, Callback<CircleMemberListWrapper> callback, int groupId,
			String groupName, int page);

	/**
	 * key and value are adjacent Strings.
	 */
	void invitePhoneMember(Activity activity, Callback<EntityWrapper> callback, int groupId,
			String key, String value);

	void loadMyGroups(Activity activity, Callback<MyGroupListWrapper> callback,
			Callback<MyGroupListWrapper> requestCallback, double distance, Integer page);

	/**
	 * circleId, type and joinType are three adjacent ints.
	 */
	void createGroup(Activity activity, Callback<MyGroupWrapper> callback, String name, int circleId,
			int type, int joinType);

	/**
	 * page is an Integer here too, so null compiles.
	 */
	void searchGroups(Activity activity, Callback<MyGroupListWrapper> callback, String keyword,
			Integer page);

	void getInviteContent(Activity activity, Callback<CircleGroupInviteContentWrapper> callback,
			int groupId);

	/**
	 * Has the same parameter list as searchGroups.
	 */
	void searchMoreGroups(Activity activity, Callback<MyGroupListWrapper> callback, String keyword,
			Integer page);

	void quitGroup(Activity activity, Callback<EntityWrapper> callback, int groupId);

	void joinGroup(Activity activity, Callback<EntityWrapper> callback, int groupId);

	/**
	 * No backend path takes this; the banner is closed on the device alone.
	 */
	void closeBanner(Activity activity, Callback<EntityWrapper> callback, int bannerId);

}

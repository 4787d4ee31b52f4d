package com.selvono.android.common.model.callback;

import android.app.Activity;

import com.selvono.android.common.model.entity.wrapper.CircleGroupInviteContentWrapper;
import com.selvono.android.common.model.entity.wrapper.CircleMemberListWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.model.entity.wrapper.MyGroupWrapper;

/**
 * Group operations. Several methods take page as a boxed Integer, unlike the int pages elsewhere,
 * so callers can pass null; how null is handled is up to the implementation.
 */
public interface MyGroupApi {
	void loadMyGroups(Activity activity, Callback<MyGroupListWrapper> callback, double distance,
			Integer page);

	void loadMyGroupById(Activity activity, Callback<MyGroupWrapper> callback, int groupId);

	void loadGroupEntity(Activity activity, Callback<EntityWrapper> callback, int groupId, int userId);

	/**
	 * groupId, userId and type are adjacent ints, so a swapped argument still compiles.
	 */
	void loadGroupEntityTriple(Activity activity, Callback<EntityWrapper> callback, int groupId, int userId,
			int type);

	void loadGroupEntityByText(Activity activity, Callback<EntityWrapper> callback, int groupId,
			String text);

	void loadGroupMembers(Activity activity, Callback<CircleMemberListWrapper> callback, int groupId,
			String groupName, int page);

	void loadGroupEntityByKeys(Activity activity, Callback<EntityWrapper> callback, int groupId,
			String key, String value);

	/**
	 * Takes two callbacks of the same type, followed by distance and page in the same order as
	 * loadMyGroups.
	 */
	void loadMyGroupsPair(Activity activity, Callback<MyGroupListWrapper> callback,
			Callback<MyGroupListWrapper> requestCallback, double distance, Integer page);

	/**
	 * circleId, type and joinType are adjacent ints.
	 */
	void createMyGroup(Activity activity, Callback<MyGroupWrapper> callback, String name, int circleId,
			int type, int joinType);

	void searchMyGroups(Activity activity, Callback<MyGroupListWrapper> callback, String keyword,
			Integer page);

	void loadGroupInviteContent(Activity activity, Callback<CircleGroupInviteContentWrapper> callback,
			int groupId);

	/**
	 * Has the same parameter list as searchMyGroups.
	 */
	void refreshMyGroups(Activity activity, Callback<MyGroupListWrapper> callback, String keyword,
			Integer page);

	void quitMyGroup(Activity activity, Callback<EntityWrapper> callback, int groupId);

	void dismissMyGroup(Activity activity, Callback<EntityWrapper> callback, int groupId);

}

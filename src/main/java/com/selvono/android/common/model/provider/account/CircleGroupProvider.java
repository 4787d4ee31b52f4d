/*
 * Implements MyGroupApi by creating one task per request, giving it this provider, the activity,
 * the callback and the arguments, and starting it. Tasks such as CircleEntityByIdTask make their
 * server calls through groupRepository via the provider. The only state kept between calls is
 * lastCircleId, the search cursor. searchGroups resets it, and each MyGroupListPageTask that gets
 * a non-empty page moves it to that page's last circle id. One loadMyGroups overload uses a
 * BaseLoader task; the other uses a RequestTask with a second callback and a key.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;
import android.content.Context;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.MyGroupApi;
import com.selvono.android.common.model.entity.wrapper.CircleGroupInviteContentWrapper;
import com.selvono.android.common.model.entity.wrapper.CircleMemberListWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.model.entity.wrapper.MyGroupWrapper;
import com.selvono.android.common.model.provider.RequestTask;

public class CircleGroupProvider implements MyGroupApi {
	private Context context;
	/**
	 * Named in full because it shares this class's simple name; it is package-private so the tasks
	 * can read it through their provider field.
	 */
	com.selvono.android.common.model.provider.api.CircleGroupProvider groupRepository;

	/**
	 * Cursor passed to searchCircleGroups; there is one value per provider, so two searches
	 * started on the same provider move the same cursor.
	 */
	int lastCircleId = 0;

	public CircleGroupProvider(Context context) {

		this.context = context;
		groupRepository = new com.selvono.android.common.model.provider.api.CircleGroupProvider(context);
	}

	@Override
	public void loadMyGroups(Activity activity,
			Callback<MyGroupListWrapper> callback, double lastTime,
			Integer pageSize) {
		new MyGroupListLoadTask(this, activity, callback, lastTime, pageSize)
				.start();
	}

	@Override
	public void loadMyGroups(Activity activity,
			Callback<MyGroupListWrapper> callback,
			Callback<MyGroupListWrapper> callback2, double lastTime,
			Integer pageSize) {
		// The key depends only on pageSize: pageSize 20 gives joinKeys("20"), a null pageSize
		// gives joinKeys("null"), and lastTime never changes it.
		String key = RequestTask.joinKeys("" + pageSize);
		// This overload runs its task through execute() with both callbacks, rather than start()
		// as the other methods here do.
		new MyGroupListAsyncTask(this, activity, callback, callback2, key,
				lastTime, pageSize).execute();
	}

	@Override
	public void createGroup(Activity activity,
			Callback<MyGroupWrapper> callback, String groupName,
			int groupType, int userId, int orgId) {
		new MyGroupDetailLoadTask(this, activity, callback, groupName, groupType, userId,
				orgId).start();
	}

	@Override
	public void inviteMembers(Activity activity,
			Callback<EntityWrapper> callback, int groupId,
			String name) {
		new CircleEntityByIdAndNameTask(this, activity, callback, groupId, name)
				.start();
	}

	@Override
	public void searchGroups(Activity activity,
			Callback<MyGroupListWrapper> callback, String keyword,
			Integer pageSize) {
		
		// Paging starts over from the first group.
		lastCircleId = 0;
		
		// Delegates after the reset, so the first page uses cursor 0 and later searchMoreGroups
		// calls continue from the cursor that page leaves.
		searchMoreGroups(
				activity,
				callback,
				keyword,
				pageSize);
	}

	/**
	 * Continues from the lastCircleId left by the previous page. Use searchGroups to start
	 * over.
	 */
	@Override
	public void searchMoreGroups(Activity activity,
			Callback<MyGroupListWrapper> callback, String keyword,
			Integer pageSize) {
		// The task reads provider.lastCircleId when it runs, not when it is built, and writes the
		// new cursor back after a non-empty page.
		new MyGroupListPageTask(this, activity, callback, keyword,
				pageSize).start();
	}

	@Override
	public void getGroupDetail(Activity activity,
			Callback<MyGroupWrapper> callback, int groupId) {
		new MyGroupByIdTask(this, activity, callback, groupId).start();
	}

	@Override
	public void getInviteContent(Activity activity,
			Callback<CircleGroupInviteContentWrapper> callback, int groupId) {
		new CircleGroupInviteTask(this, activity, callback, groupId).start();
	}

	@Override
	public void invitePhoneMember(Activity activity,
			Callback<EntityWrapper> callback, int groupId, String username,
			String usernote) {
		new CircleEntitySubmitTask(this, activity, callback, groupId, username,
				usernote).start();
	}

	@Override
	public void handleJoinRequest(Activity activity,
			Callback<EntityWrapper> callback, int appId,
			int okFlag, int notifyType) {
		new CircleEntityByThreeIdsTask(this, activity, callback, appId, okFlag,
				notifyType).start();
	}

	@Override
	public void quitGroup(Activity activity,
			Callback<EntityWrapper> callback, int appId) {
		new CircleEntityByIdTask(this, activity, callback, appId).start();	
	}

	@Override
	public void getGroupMembers(Activity activity,
			Callback<CircleMemberListWrapper> callback, int groupId,
			String keyword, int page) {
		// page goes to the repository unchanged; unlike the group search, member paging keeps no
		// cursor in this provider.
		new CircleMemberPageLoadTask(this, activity, callback, groupId, keyword,
				page).start();
		
	}

	@Override
	public void joinGroup(Activity activity,
			Callback<EntityWrapper> callback, int id) {
		new CircleEntityDetailTask(this, activity, callback, id).start();
	}

	@Override
	public void kickMember(Activity activity,
			Callback<EntityWrapper> callback, int appId,
			int notifyType) {
		new CircleEntityByTwoIdsTask(this, activity, callback, appId,
				notifyType).start();
	}

	@Override
	public void closeBanner(Activity activity,
			Callback<EntityWrapper> callback, int bannerId) {
		new CircleBannerCloseTask(this, activity, callback, bannerId).start();
	}
}

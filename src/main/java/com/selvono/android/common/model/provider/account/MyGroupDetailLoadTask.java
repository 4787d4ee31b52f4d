/*
 * Task created and started by CircleGroupProvider.createGroup; doInBackground returns the result
 * of the repository's addCircleGroup for the stored name, type, user id and organisation id.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.MyGroupWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class MyGroupDetailLoadTask extends BaseLoader {
	private final String groupName;
	final CircleGroupProvider provider;
	private final int groupType;
	private final int userId;
	private final int orgId;
	
	MyGroupDetailLoadTask(CircleGroupProvider provider,
								Activity activity, Callback<MyGroupWrapper> callback,
								String groupName, int groupType, int userId,
								int orgId) {
		super(activity, callback);
		this.provider = provider;
		this.groupName = groupName;
		this.groupType = groupType;
		this.userId = userId;
		this.orgId = orgId;
	}
	
	@Override
	public Object doInBackground() {
		return fetchDetail();
	}
	
	public MyGroupWrapper fetchDetail() {
		// Arguments go through in createGroup's order (name, type, userId, orgId), and the
		// returned MyGroupWrapper becomes the task's result.
		return provider.groupRepository.addCircleGroup(groupName, groupType, userId, orgId);
	}
}

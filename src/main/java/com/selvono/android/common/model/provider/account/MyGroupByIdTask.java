/*
 * Task created and started by CircleGroupProvider.getGroupDetail; doInBackground returns the
 * repository's getCircleGroupDetail result for the stored group id.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.MyGroupWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class MyGroupByIdTask extends BaseLoader {
	final CircleGroupProvider provider;
	private final int groupId;

	MyGroupByIdTask(CircleGroupProvider provider, Activity activity,
							   Callback<MyGroupWrapper> callback, int groupId) {
		super(activity, callback);
		this.provider = provider;
		this.groupId = groupId;
	}

	@Override
	public Object doInBackground() {
		return fetchById();
	}

	public MyGroupWrapper fetchById() {
		// The wrapper is passed back unchanged, so a null from the repository is also the task's
		// result.
		return provider.groupRepository.getCircleGroupDetail(groupId);
	}
}

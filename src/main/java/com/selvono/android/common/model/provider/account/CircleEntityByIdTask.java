/*
 * Task created and started by CircleGroupProvider.quitGroup, which passes its appId argument as
 * the groupId here; doInBackground returns the repository's exitCircleGroup result.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class CircleEntityByIdTask extends BaseLoader {
	private final int groupId;
	final CircleGroupProvider provider;
	
	CircleEntityByIdTask(CircleGroupProvider provider,
								Activity activity, Callback<EntityWrapper> callback,
								int groupId) {
		super(activity, callback);
		this.provider = provider;
		this.groupId = groupId;
	}
	
	@Override
	public Object doInBackground() {
		return fetchEntity();
	}
	
	public EntityWrapper fetchEntity() {
		// The group id goes through unchanged, and the wrapper is returned as is.
		return provider.groupRepository.exitCircleGroup(groupId);
	}
}

/*
 * Task created and started by CircleGroupProvider.joinGroup; doInBackground returns the
 * repository's applyJoinCircleGroup result for the stored group id.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class CircleEntityDetailTask extends BaseLoader {
	final CircleGroupProvider provider;
	private final int groupId;
	
	CircleEntityDetailTask(CircleGroupProvider provider,
								Activity activity, Callback<EntityWrapper> callback,
								int groupId) {
		super(activity, callback);
		this.provider = provider;
		this.groupId = groupId;
	}
	
	@Override
	public Object doInBackground() {
		return fetchEntityDetail();
	}
	
	public EntityWrapper fetchEntityDetail() {
		// joinGroup's id argument arrives here unchanged as groupId, and the wrapper is returned
		// as is.
		return provider.groupRepository.applyJoinCircleGroup(groupId);
	}
}

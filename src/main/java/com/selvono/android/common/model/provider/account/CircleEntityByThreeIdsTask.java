/*
 * Task created and started by CircleGroupProvider.handleJoinRequest; doInBackground returns the
 * repository's auditCircleGroupJoin result for the three stored ints.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class CircleEntityByThreeIdsTask extends BaseLoader {
	private final int groupId;
	final CircleGroupProvider provider;
	private final int memberId;
	private final int status;
	
	/**
	 * handleJoinRequest fills groupId, memberId and status by position from its appId, okFlag and
	 * notifyType arguments. A call with (12, 1, 3) therefore audits with groupId 12, memberId 1
	 * and status 3.
	 */
	CircleEntityByThreeIdsTask(CircleGroupProvider provider,
								Activity activity, Callback<EntityWrapper> callback,
								int groupId, int memberId, int status) {
		super(activity, callback);
		this.provider = provider;
		this.groupId = groupId;
		this.memberId = memberId;
		this.status = status;
	}
	
	@Override
	public Object doInBackground() {
		return fetchEntity();
	}
	
	public EntityWrapper fetchEntity() {
		return provider.groupRepository.auditCircleGroupJoin(groupId, memberId, status);
	}
}

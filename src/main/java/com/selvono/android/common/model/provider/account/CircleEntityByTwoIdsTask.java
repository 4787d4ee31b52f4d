/*
 * Task created and started by CircleGroupProvider.kickMember; doInBackground returns the
 * repository's kickCircleGroupMember result.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class CircleEntityByTwoIdsTask extends BaseLoader {
	final CircleGroupProvider provider;
	private final int groupId;
	private final int memberId;
	
	/**
	 * kickMember passes its appId and notifyType arguments into groupId and memberId in that
	 * order, and the pair reaches kickCircleGroupMember unchanged.
	 */
	CircleEntityByTwoIdsTask(CircleGroupProvider provider,
								Activity activity, Callback<EntityWrapper> callback,
								int groupId, int memberId) {
		super(activity, callback);
		this.provider = provider;
		this.groupId = groupId;
		this.memberId = memberId;
	}
	
	@Override
	public Object doInBackground() {
		return fetchEntity();
	}
	
	public EntityWrapper fetchEntity() {
		return provider.groupRepository.kickCircleGroupMember(groupId, memberId);
	}
}

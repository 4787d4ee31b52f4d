/*
 * Runs the remote setCircleAttentionStatus call with a group id and a member id in a BaseLoader
 * task. load() returns the DAO's EntityWrapper unchanged.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class EntityPairTask2 extends BaseLoader {

	final CircleDataModel circleDataModel;
	private final int groupId;
	private final int memberId;
	
	EntityPairTask2(CircleDataModel circleDataModel, Activity activity, Callback callback, int groupId, int memberId) {
		super(activity, callback);
		this.circleDataModel = circleDataModel;
		this.groupId = groupId;
		this.memberId = memberId;
	}

	@Override
	public Object load() {
		return this.loadEntityPair();
	}
	
	public EntityWrapper loadEntityPair() {
		// The order is groupId then memberId, so swapping the fields would change the request.
		return circleDataModel.remoteDao.setCircleAttentionStatus(groupId, memberId);
	}
	
}

/*
 * Runs the remote changeCircleInviteType call with two ids in a BaseLoader task. load() returns
 * the EntityWrapper from the DAO without inspecting it.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class EntityTwoIdTask extends BaseLoader {

	final CircleDataModel circleDataModel;
	private final int userId;
	private final int groupId;
	
	EntityTwoIdTask(CircleDataModel circleDataModel, Activity activity, Callback callback, int userId, int groupId) {
		super(activity, callback);
		this.circleDataModel = circleDataModel;
		this.userId = userId;
		this.groupId = groupId;
	}

	@Override
	public Object load() {
		return this.loadEntityByTwoIds();
	}
	
	public EntityWrapper loadEntityByTwoIds() {
		// userId is sent first and groupId second, matching the constructor's order.
		return circleDataModel.remoteDao.changeCircleInviteType(userId, groupId);
	}
	
}

/*
 * Runs the remote handleCircleGroupManager call with a group id and paging values in a BaseLoader
 * task. load() delegates to loadGroupEntities() and returns the DAO's EntityWrapper as received.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class GroupEntityTask extends BaseLoader {
	
	final CircleDataModel circleDataModel;
	private final int groupId;
	private final int pageIndex;
	private final int pageSize;
	
	GroupEntityTask(CircleDataModel circleDataModel, Activity activity, Callback callback, int groupId, int pageIndex, int pageSize) {
		super(activity, callback);
		this.circleDataModel = circleDataModel;
		this.groupId = groupId;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public Object load() {
		return this.loadGroupEntities();
	}
	
	public EntityWrapper loadGroupEntities() {
		// Values are sent in the order groupId, pageIndex, pageSize, with no range checks.
		return circleDataModel.remoteDao.handleCircleGroupManager(groupId, pageIndex, pageSize);
	}

}

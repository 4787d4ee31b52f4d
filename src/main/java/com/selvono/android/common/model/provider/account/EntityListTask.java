/*
 * Runs the remote handleCircleManager call in a BaseLoader task with an owner id and paging
 * values. load() returns the DAO's EntityWrapper unchanged.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class EntityListTask extends BaseLoader {

	final CircleDataModel circleDataModel;
	private final int ownerId;
	private final int pageIndex;
	private final int pageSize;
	
	EntityListTask(CircleDataModel circleDataModel, Activity activity, Callback callback, int ownerId, int pageIndex, int pageSize) {
		super(activity, callback);
		this.circleDataModel = circleDataModel;
		this.ownerId = ownerId;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public Object load() {
		return this.loadEntityList();
	}
	
	public EntityWrapper loadEntityList() {
		// Arguments are passed in the order ownerId, pageIndex, pageSize, and none are validated
		// here.
		return circleDataModel.remoteDao.handleCircleManager(ownerId, pageIndex, pageSize);
	}

}

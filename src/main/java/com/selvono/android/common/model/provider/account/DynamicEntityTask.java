/*
 * Runs the remote auditCircleJoin call with a user id and paging values in a BaseLoader task.
 * load() delegates to loadDynamicEntities(), which returns the DAO's EntityWrapper unchanged.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class DynamicEntityTask extends BaseLoader {

	final CircleDataModel circleDataModel;
	private final int userId;
	private final int pageIndex;
	private final int pageSize;
	
	DynamicEntityTask(CircleDataModel circleDataModel, Activity activity, Callback callback, int userId, int pageIndex, int pageSize) {
		super(activity, callback);
		this.circleDataModel = circleDataModel;
		this.userId = userId;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public Object load() {
		return this.loadDynamicEntities();
	}
	
	public EntityWrapper loadDynamicEntities() {
		// The three integers are passed in the order userId, pageIndex, pageSize.
		return circleDataModel.remoteDao.auditCircleJoin(userId, pageIndex, pageSize);
	}
	
}

/*
 * Runs the remote deleteDynamicComment call for one id in a BaseLoader task. load() returns the
 * resulting EntityWrapper exactly as the DAO gives it.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class EntityFetchTask extends BaseLoader {

	final CircleDataModel circleDataModel;
	private final int entityId;
	
	EntityFetchTask(CircleDataModel circleDataModel, Activity activity, Callback callback, int entityId) {
		super(activity, callback);
		this.circleDataModel = circleDataModel;
		this.entityId = entityId;
	}

	@Override
	public Object load() {
		return this.fetchEntity();
	}
	
	public EntityWrapper fetchEntity() {
		// entityId is the only argument, and the result is not checked.
		return circleDataModel.remoteDao.deleteDynamicComment(entityId);
	}

}

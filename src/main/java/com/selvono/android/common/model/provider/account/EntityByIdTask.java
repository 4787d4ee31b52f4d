/*
 * Sends one request carrying a single id through BaseLoader. load calls fetchEntityById, which
 * passes the stored id to remoteDao.deleteDynamic on the owning CircleDataModel and returns its
 * EntityWrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

 class EntityByIdTask extends BaseLoader {
	private final int entityId;
	final CircleDataModel outer;
	
	EntityByIdTask(CircleDataModel paramCircleDataModel, Activity activity, Callback<EntityWrapper> callback, int paramInt) {
		super(activity, callback);
		this.outer = paramCircleDataModel;
		this.entityId = paramInt;
	}

	@Override
	public Object load() {
		return this.fetchEntityById();
	}

	public EntityWrapper fetchEntityById() {
		return this.outer.remoteDao.deleteDynamic(this.entityId);
	}

}

/*
 * Sends one request carrying two ids through BaseLoader. load calls queryEntityPair, which passes
 * firstId and then secondId to remoteDao.confirmAnnouncement on the owning CircleDataModel and
 * returns its EntityWrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

 class EntityPairTask extends BaseLoader {
	private final int firstId;
	private final int secondId;
	final CircleDataModel outer;
	
	EntityPairTask(CircleDataModel paramCircleDataModel,Activity activity, Callback<EntityWrapper> callback,int firstId,int secondId) {
		super(activity, callback);
		this.outer = paramCircleDataModel;
		this.firstId = firstId;
		this.secondId = secondId;
	}

	@Override
	public Object load() {
		return this.queryEntityPair();
	}

	public EntityWrapper queryEntityPair() {
		return this.outer.remoteDao.confirmAnnouncement(this.firstId, this.secondId);
	}

}

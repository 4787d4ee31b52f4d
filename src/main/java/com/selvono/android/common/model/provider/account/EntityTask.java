/*
 * Sends one circle-detail change through BaseLoader. load calls fetchEntity, which passes firstId,
 * firstKey and secondKey to remoteDao.changeCircleDetail on the owning CircleDataModel and returns
 * its EntityWrapper unchanged.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

 class EntityTask extends BaseLoader {
	final CircleDataModel outer;
	
	private final int firstId;
	private final String firstKey;
	private final String secondKey;
	
	EntityTask(CircleDataModel paramCircleDataModel, Activity activity, Callback<EntityWrapper> callback, int firstId,
			String firstKey, String secondKey) {
		super(activity, callback);
		this.outer = paramCircleDataModel;
		// The arguments are kept in the same order in which fetchEntity forwards them.
		this.firstId = firstId;
		this.firstKey = firstKey;
		this.secondKey = secondKey;
	}

	@Override
	public Object load() {
		return this.fetchEntity();
	}

	public EntityWrapper fetchEntity() {
		return this.outer.remoteDao.changeCircleDetail(this.firstId, this.firstKey, this.secondKey);
	}

}

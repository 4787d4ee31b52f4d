/*
 * Backs removeMember: doInBackground forwards level and circleId, in that order, to
 * kickCircleMember on the model's remote DAO and returns the resulting EntityWrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class LoadEntityTask extends BaseLoader {
	
	final CircleDataModel outer;
	
	private final int level, circleId;

	LoadEntityTask(CircleDataModel dataModel, Activity activity, Callback callback, final int level, final int circleId) {
		super(activity, callback);
		this.outer = dataModel;
		this.level = level;
		this.circleId = circleId;
	}

	@Override
	public Object doInBackground() {
		return loadEntity();
	}
	
	public EntityWrapper loadEntity() {
		// Neither int is checked here; both reach the DAO as given.
		return outer.remoteDao.kickCircleMember(level, circleId);
	}
}

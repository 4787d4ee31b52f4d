/*
 * Carries a report's four values; doInBackground forwards them unchanged, in the same order, to
 * reportDynamic on the model's remote DAO and returns its EntityWrapper. submitReport builds it.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class LoadEntityByKeysTask extends BaseLoader {
	
	final CircleDataModel outer;
	
	private final int level, circleId;
	private final String keykind, keyword;

	LoadEntityByKeysTask(CircleDataModel dataModel, Activity activity, Callback callback, final int level, final int circleId, final String keykind, final String keyword) {
		super(activity, callback);
		this.outer = dataModel;
		this.level = level;
		this.circleId = circleId;
		this.keykind = keykind;
		this.keyword = keyword;
	}

	@Override
	public Object doInBackground() {
		return loadEntityByKeys();
	}
	
	public EntityWrapper loadEntityByKeys() {
		// remoteDao is read through outer, so the DAO shared by the whole model serves this call.
		return outer.remoteDao.reportDynamic(level, circleId, keykind, keyword);
	}
}

/*
 * Backs loadSignInfo: doInBackground passes the single stored id to signCircle on the model's
 * remote DAO and returns its SignWrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.SignWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class LoadSignTask extends BaseLoader {
	
	final CircleDataModel outer;
	
	private final int entityId;

	LoadSignTask(CircleDataModel dataModel, Activity activity, Callback callback, final int entityId) {
		super(activity, callback);
		this.outer = dataModel;
		this.entityId = entityId;
	}

	@Override
	public Object doInBackground() {
		return loadSign();
	}
	
	public SignWrapper loadSign() {
		// The id is the value that loadSignInfo received, unchanged.
		return outer.remoteDao.signCircle(entityId);
	}
}

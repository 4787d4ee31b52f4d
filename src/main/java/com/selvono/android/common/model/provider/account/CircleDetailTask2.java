/*
 * Calls the remote transferCircle operation with a circle id and a type code in a BaseLoader task.
 * It returns the resulting CircleDetailWrapper exactly as received.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleDetailWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class CircleDetailTask2 extends BaseLoader {

	final CircleDataModel circleDataModel;
	private final int circleId;
	private final int type;
	
	CircleDetailTask2(CircleDataModel circleDataModel, Activity activity, Callback callback, int circleId, int type) {
		super(activity, callback);
		this.circleDataModel = circleDataModel;
		this.circleId = circleId;
		this.type = type;
	}

	@Override
	public Object load() {
		return this.loadCircleDetail();
	}
	
	public CircleDetailWrapper loadCircleDetail() {
		// Both ids go to the DAO unchanged, and the result is not checked.
		return circleDataModel.remoteDao.transferCircle(circleId, type);
	}
	
}

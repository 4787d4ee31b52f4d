/*
 * Loads one circle's detail through RequestTask. load delegates to fetchCircleDetail, which asks
 * the owning CircleDataModel's remoteDao for the circle with the stored id and returns its
 * wrapper. RequestTask keeps the success callback, the error callback and the error prefix.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleDetailWrapper;
import com.selvono.android.common.model.provider.RequestTask;

class CircleDetailTask extends RequestTask<CircleDetailWrapper> {
	private final int circleId;
	final CircleDataModel outer;
	
	CircleDetailTask(CircleDataModel dataModel,Activity activity,Callback<CircleDetailWrapper> callback, Callback<CircleDetailWrapper> errorCallback, String errorPrefix, int circleId) {
		super(activity, callback, errorCallback, errorPrefix);
		this.outer=dataModel;
		this.circleId = circleId;
	}

	@Override
	public CircleDetailWrapper load() {
		return this.fetchCircleDetail();
	}

	public CircleDetailWrapper fetchCircleDetail() {
		return this.outer.remoteDao.getCircleDetail(this.circleId);
	}
	
}

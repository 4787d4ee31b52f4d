/*
 * Fetches one circle's detail through BaseLoader. load calls queryCircleDetail, which passes the
 * stored circle id to remoteDao.getCircleDetail on the owning CircleDataModel and returns the
 * wrapper unchanged.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleDetailWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

 class CircleQueryTask extends BaseLoader {
	private final int circleId;
	final CircleDataModel outer;
	
	CircleQueryTask(CircleDataModel paramCircleDataModel,Activity activity,Callback<CircleDetailWrapper> callback,int circleId){
		super(activity, callback);
		this.outer = paramCircleDataModel;
		this.circleId = circleId;
	}

	@Override
	public Object load() {
		return this.queryCircleDetail();
	}

	public CircleDetailWrapper queryCircleDetail() {
		return this.outer.remoteDao.getCircleDetail(this.circleId);
	}
	
}

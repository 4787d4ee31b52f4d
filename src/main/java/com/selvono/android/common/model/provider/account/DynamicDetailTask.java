/*
 * Loads one dynamic through RequestTask. load calls fetchDynamicDetail, which passes the stored id
 * to remoteDao.getDynamicDetail on the owning CircleDataModel and returns its wrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.DynamicDetailWapper;
import com.selvono.android.common.model.provider.RequestTask;

class DynamicDetailTask extends RequestTask<DynamicDetailWapper> {
	final CircleDataModel outer;
	
	private final int dynamicId;
	
	DynamicDetailTask(CircleDataModel paramCircleDataModel,Activity activity,
			Callback<DynamicDetailWapper> callback,Callback<DynamicDetailWapper> errorCallback,
			String errorPrefix,int paramInt){
		super(activity, callback, errorCallback, errorPrefix);
		this.outer = paramCircleDataModel;
		// The last constructor argument is the dynamic id sent with every load.
		this.dynamicId=paramInt;
	}
	@Override
	public DynamicDetailWapper load(){
		return this.fetchDynamicDetail();
	}
	
	public DynamicDetailWapper fetchDynamicDetail(){
		return this.outer.remoteDao.getDynamicDetail(this.dynamicId);
	}

}

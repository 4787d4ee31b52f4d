/*
 * Loads one dynamic through RequestTask. load calls fetchDynamicComment, which passes the stored
 * id to remoteDao.getDynamicDetailTb on the owning CircleDataModel and returns its wrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.DynamicDetailWapper;
import com.selvono.android.common.model.provider.RequestTask;

class DynamicDetailCommentTask extends RequestTask<DynamicDetailWapper> {
	private final int dynamicId;
	final CircleDataModel outer;
	
	DynamicDetailCommentTask(CircleDataModel paramCircleDataModel,Activity activity,Callback<DynamicDetailWapper> callback, Callback<DynamicDetailWapper> errorCallback, String errorPrefix,int paramInt){
		super(activity, callback, errorCallback, errorPrefix);
		this.outer = paramCircleDataModel;
		// The last constructor argument is the dynamic id sent with every load.
		this.dynamicId=paramInt;
	}
	
	@Override
	public DynamicDetailWapper load(){
	return this.fetchDynamicComment();
	}
	
	public DynamicDetailWapper fetchDynamicComment(){
		return this.outer.remoteDao.getDynamicDetailTb(this.dynamicId);
	
	}

}

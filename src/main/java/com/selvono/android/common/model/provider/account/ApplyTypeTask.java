/*
 * Fetches the list of application types for one user and application. When doInBackground runs,
 * the two ids captured by the constructor go unchanged to
 * owner.approvalRepository.getApplyTypeList, and its ApplyTypeWrapper is returned exactly as
 * received.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ApplyTypeWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

/**
 * 申请类型
 */
class ApplyTypeTask extends BaseLoader {
	private final int userId;
	private final int applicationId;
	final ApprovalProvider owner;
	ApplyTypeTask(ApprovalProvider owner,Activity activity, Callback callback, int userId, int applicationId) {
		super(activity, callback);
		this.owner = owner;
		
		this.userId = userId;
		this.applicationId = applicationId;
	}

	@Override
	public Object doInBackground() {
		return loadApplyType();
	}
	
	public ApplyTypeWrapper loadApplyType(){
		return owner.approvalRepository.getApplyTypeList(userId, applicationId);
	}

}

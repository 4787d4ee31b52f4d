/*
 * Fetches the detail of one apply through the approval repository held by an ApprovalProvider.
 * This BaseLoader's load() only delegates to fetchApplyDetail.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ApplyDetailWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class ApplyDetailLoader extends BaseLoader<ApplyDetailWrapper>
{
    final ApprovalProvider service;
    /**
     * Fixed at construction, so every load asks the repository for this same id.
     */
    private final int applyId;
    
	ApplyDetailLoader(ApprovalProvider service, Activity context, Callback<ApplyDetailWrapper> callback, final int applyId) {
		super(context, callback);
		this.service = service;
		this.applyId = applyId;
	}

	@Override
	public ApplyDetailWrapper load() {
		return fetchApplyDetail();
	}
    
    public ApplyDetailWrapper fetchApplyDetail() {
        return service.approvalRepository.getApplyDetail(applyId);
    }

}

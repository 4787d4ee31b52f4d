/*
 * Loads the approver user list for a flow step from the approval repository of an
 * ApprovalProvider. The four ints given to the constructor are stored and passed in that same
 * order to getApproveUserList whenever load() runs.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ApproverWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class ApproverLoader extends BaseLoader<ApproverWrapper>
{
    final ApprovalProvider service;
    private final int approverId;
    private final int flowType;
    private final int stepIndex;
    private final int flowIndex;

	ApproverLoader(ApprovalProvider service, Activity context, Callback<ApproverWrapper> callback, final int approverId, final int flowType, final int stepIndex,
			final int flowIndex) {
		super(context, callback);
		this.service = service;
		this.approverId = approverId;
		this.flowType = flowType;
		this.stepIndex = stepIndex;
		this.flowIndex = flowIndex;
	}

	@Override
	public ApproverWrapper load() {
		return fetchApprover();
	}
    
    public ApproverWrapper fetchApprover() {
        // All four parameters are int, so the compiler cannot catch a swapped approverId,
        // flowType, stepIndex or flowIndex here.
        return service.approvalRepository.getApproveUserList(this.approverId, this.flowType, this.stepIndex, this.flowIndex);
    }

}

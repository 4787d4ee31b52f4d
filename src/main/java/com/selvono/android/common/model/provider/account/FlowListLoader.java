/*
 * Pages through the apply list from getMyRemindApplyList, filtered by a flow type and a status
 * fixed at construction. As a PagedTask it receives page and limit on each loadPage call. It
 * forwards them, followed by the two filters, to the approval repository.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.FlowListWrapper;
import com.selvono.android.common.model.provider.PagedTask;

class FlowListLoader extends PagedTask<FlowListWrapper>
{
    final ApprovalProvider service;
    private final int flowType;
    private final int status;
	
    FlowListLoader(ApprovalProvider service, Activity context, Callback<FlowListWrapper> callback, final int flowType, final int status) {
		super(context, callback);
	    this.service = service;
	    this.flowType = flowType;
	    this.status = status;
	}

	@Override
	public FlowListWrapper loadPage(int page, int limit) {
		return fetchFlowList(page, limit);
	}
    
    public FlowListWrapper fetchFlowList(int page, int limit) {
        return service.approvalRepository.getMyRemindApplyList(page, limit, this.flowType, this.status);
    }

}

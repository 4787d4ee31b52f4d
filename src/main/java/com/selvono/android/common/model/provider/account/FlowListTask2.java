/*
 * Pages through the list from getMyApplyList. loadPage, the PagedTask hook, forwards page and
 * limit to owner.approvalRepository.getMyApplyList, together with the pageSize and type fixed at
 * construction.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.FlowListWrapper;
import com.selvono.android.common.model.provider.PagedTask;

/**
 * 审批列表
 */
class FlowListTask2 extends PagedTask {
	private final int pageSize;
	private final int type;
	final ApprovalProvider owner;
	FlowListTask2(ApprovalProvider owner,Activity activity, Callback callback, int pageSize, int type) {
		super(activity, callback);
		this.owner = owner;
		
		this.pageSize = pageSize;
		this.type = type;
	}

	@Override
	public Object loadPage(int page, int limit) {
		return loadFlowPage(page, limit);
	}
	
	public FlowListWrapper loadFlowPage(int page, int limit){
		// Both limit and pageSize reach the repository, in the order page, limit, pageSize, type.
		return owner.approvalRepository.getMyApplyList(page, limit, pageSize, type);
	}
}

/*
 * Loads one page of the approval list through the owning ApprovalProvider's approvalRepository.
 * PagedTask supplies pageIndex and pageSize for each load. limit and offset are fixed when the
 * task is built and are sent unchanged with every page.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.FlowListWrapper;
import com.selvono.android.common.model.provider.PagedTask;

class FlowListTask extends PagedTask<FlowListWrapper> {

    /**
     * The owner here is an ApprovalProvider, not the AccountProvider used by the other tasks in
     * this package.
     */
    final ApprovalProvider owner;
    private final int limit;
    private final int offset;

    FlowListTask(ApprovalProvider owner, Activity loader, Callback<FlowListWrapper> callback, int limit, int offset) {
        super(loader, callback);

        this.owner = owner;
        this.limit = limit;
        this.offset = offset;

    }

    @Override
    public FlowListWrapper loadPage(int pageIndex, int pageSize) {
        return this.loadFlowPage(pageIndex, pageSize);
    }

    public FlowListWrapper loadFlowPage(int pageIndex, int pageSize) {

        return owner.approvalRepository.getMyApproveApplyList(pageIndex, pageSize, limit, offset);

    }

}

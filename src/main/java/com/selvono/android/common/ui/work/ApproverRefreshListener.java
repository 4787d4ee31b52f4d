/*
 * Pull-to-refresh handler for the approver list. A pull calls the activity's findViews method, and
 * the pulled view passed in is not used.
 */
package com.selvono.android.common.ui.work;

import android.widget.ListView;

import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;

class ApproverRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final SelectApproverListActivity approverActivity;
	
	ApproverRefreshListener(SelectApproverListActivity approverActivity)
	{
		this.approverActivity = approverActivity;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		approverActivity.findViews();
	}

}

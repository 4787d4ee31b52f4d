/*
 * Pull-to-refresh handler that reloads by calling ReportList.loadReports; the pulled view argument
 * is not used.
 */
package com.selvono.android.common.ui.work;

import android.widget.ListView;

import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;

class ReportListRefreshListener2 implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	final ReportList reportList;
	
	ReportListRefreshListener2(ReportList reportList)
	{
		this.reportList = reportList;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		reportList.loadReports();

	}

}

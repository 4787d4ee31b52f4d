/*
 * Pages through the report list of one type: PagedTask passes each page index and size to
 * loadPage, which adds the stored type and calls the owner's getReportList. ReportProvider keeps
 * this as subordinateReports for later loadMore calls.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ReportListWrapper;
import com.selvono.android.common.model.provider.PagedTask;

class SubordinateReportListLoader extends PagedTask<ReportListWrapper> {
	final ReportProvider owner;
	private final int type;

	SubordinateReportListLoader(ReportProvider owner, Activity ctx, Callback<ReportListWrapper> c, int type) {
		super(ctx, c);
		this.owner = owner;
		this.type = type;
	}

	@Override
	public ReportListWrapper loadPage(int pageIndex, int pageSize) {
		return loadReports(pageIndex, pageSize);
	}

	public ReportListWrapper loadReports(int pageIndex, int pageSize) {
		return owner.dataSource.getReportList(pageIndex, pageSize, type);
	}
}

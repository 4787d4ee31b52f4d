/*
 * Pages through the visible-report list for one fixed type. PagedTask supplies each page index and
 * size to loadPage, which forwards them with the stored type to the owning ReportProvider's data
 * source.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ReportListWrapper;
import com.selvono.android.common.model.provider.PagedTask;

class DepartmentReportListLoader extends PagedTask<ReportListWrapper> {
	/**
	 * Package-private owner whose dataSource field is read on every page request, so it has to be
	 * set before any page loads.
	 */
	final ReportProvider owner;
	private final int type;

	DepartmentReportListLoader(ReportProvider owner, Activity ctx, Callback<ReportListWrapper> c, int type) {
		super(ctx, c);
		this.owner = owner;
		this.type = type;
	}

	@Override
	public ReportListWrapper loadPage(int pageIndex, int pageSize) {
		return loadReports(pageIndex, pageSize);
	}

	public ReportListWrapper loadReports(int pageIndex, int pageSize) {
		return owner.dataSource.getAllVisibleReportList(pageIndex, pageSize, type);
	}
}

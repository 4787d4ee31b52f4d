/*
 * Fetches the last report plan for one employee: ReportProvider.loadLastPlan builds a loader with
 * the employeeId, and load() forwards that id to the owner's getLastReportPlan.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ReportLastPlanWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class LastPlanLoader extends BaseLoader<ReportLastPlanWrapper> {
	final ReportProvider owner;
	/**
	 * Fixed at construction, so a request for another employee needs a new loader.
	 */
	private final int employeeId;

	LastPlanLoader(ReportProvider owner, Activity ctx, Callback<ReportLastPlanWrapper> c, int employeeId) {
		super(ctx, c);
		this.owner = owner;
		this.employeeId = employeeId;
	}

	@Override
	public ReportLastPlanWrapper load() {
		return fetchLastPlan();
	}

	public ReportLastPlanWrapper fetchLastPlan() {
		return owner.dataSource.getLastReportPlan(employeeId);
	}
}

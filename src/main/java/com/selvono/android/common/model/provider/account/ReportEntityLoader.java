/*
 * Runs one request that forwards the stored pageIndex and pageSize to the owner's deleteReport and
 * returns the resulting EntityWrapper; ReportProvider.loadReportEntity starts one per call.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class ReportEntityLoader extends BaseLoader<EntityWrapper> {
	final ReportProvider owner;
	/**
	 * Both values are passed through unchanged; this class does no paging of its own, unlike the
	 * PagedTask loaders.
	 */
	private final int pageIndex;
	private final int pageSize;

	ReportEntityLoader(ReportProvider owner, Activity ctx, Callback<EntityWrapper> c, int pageIndex, int pageSize) {
		super(ctx, c);
		this.owner = owner;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public EntityWrapper load() {
		return fetchEntity();
	}

	public EntityWrapper fetchEntity() {
		return owner.dataSource.deleteReport(pageIndex, pageSize);
	}
}

/*
 * Runs a single request that passes the stored reportId to the owner's deleteReportComment and
 * returns its EntityWrapper; ReportProvider.deleteReport creates and starts one of these per call.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class EntityLoader extends BaseLoader<EntityWrapper> {
	final ReportProvider owner;
	private final int reportId;

	EntityLoader(ReportProvider owner, Activity ctx, Callback<EntityWrapper> c, int reportId) {
		super(ctx, c);
		this.owner = owner;
		this.reportId = reportId;
	}

	@Override
	public EntityWrapper load() {
		// load() and fetchDeleteResult() both end in the same data-source call.
		return fetchDeleteResult();
	}

	public EntityWrapper fetchDeleteResult() {
		return owner.dataSource.deleteReportComment(reportId);
	}
}

/*
 * Fetches report detail through the owner's getReportDetail, passing the int captured as type;
 * ReportProvider.loadReportDetail creates and starts a fresh loader per call, so no state is
 * shared between requests.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ReportDetailWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class ReportDetailLoader extends BaseLoader<ReportDetailWrapper> {
	final ReportProvider owner;
	private final int type;

	ReportDetailLoader(ReportProvider owner, Activity ctx, Callback<ReportDetailWrapper> c, int type) {
		super(ctx, c);
		this.owner = owner;
		this.type = type;
	}

	@Override
	public ReportDetailWrapper load() {
		return fetchDetail();
	}

	public ReportDetailWrapper fetchDetail() {
		return owner.dataSource.getReportDetail(type);
	}
}

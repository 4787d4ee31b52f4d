/*
 * Sends a support flag for one item: the stored type and support boolean go to the owner's
 * addReportSupport, and its WorkSupportWrapper is returned from load().
 * ReportProvider.setWorkSupport creates one per call.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.WorkSupportWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class WorkSupportLoader extends BaseLoader<WorkSupportWrapper> {
	final ReportProvider owner;
	private final int type;
	/**
	 * Forwarded as is; this class does not read the current state to toggle it.
	 */
	private final boolean support;

	WorkSupportLoader(ReportProvider owner, Activity ctx, Callback<WorkSupportWrapper> c, int type, boolean support) {
		super(ctx, c);
		this.owner = owner;
		this.type = type;
		this.support = support;
	}

	@Override
	public WorkSupportWrapper load() {
		return fetchWorkSupport();
	}

	public WorkSupportWrapper fetchWorkSupport() {
		return owner.dataSource.addReportSupport(type, support);
	}
}

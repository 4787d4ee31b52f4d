/*
 * Carries every field of a report submission from ReportProvider.submitReport to the owner's
 * addReport in one request. The constructor copies the eleven values unchanged and load() passes
 * them through fetchEntity in the same order, so the argument order here, in the provider and in
 * addReport has to line up; swapping two ints or two Strings would still compile but send the
 * wrong data.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class ReportSubmitLoader extends BaseLoader<EntityWrapper> {
	final ReportProvider owner;
	private final int type;
	private final int reportId;
	/**
	 * Coordinates are stored as given; no range check happens here.
	 */
	private final double latitude;
	private final double longitude;
	private final String title;
	private final String content;
	private final String category;
	private final int workCount;
	private final int communicationCount;
	private final String summary;
	private final String plan;

	ReportSubmitLoader(ReportProvider owner, Activity ctx, Callback<EntityWrapper> c, int type, int reportId, double latitude, double longitude, String title, String content, String category, int workCount, int communicationCount, String summary, String plan) {
		super(ctx, c);
		this.owner = owner;
		this.type = type;
		this.reportId = reportId;
		this.latitude = latitude;
		this.longitude = longitude;
		this.title = title;
		this.content = content;
		this.category = category;
		this.workCount = workCount;
		this.communicationCount = communicationCount;
		this.summary = summary;
		this.plan = plan;
	}

	@Override
	public EntityWrapper load() {
		return fetchEntity();
	}

	public EntityWrapper fetchEntity() {
		return owner.dataSource.addReport(type, reportId, latitude, longitude, title, content, category, workCount, communicationCount, summary, plan);
	}
}

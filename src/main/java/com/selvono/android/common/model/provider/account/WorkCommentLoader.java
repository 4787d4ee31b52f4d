/*
 * Sends one comment request: the stored type, page and comment text go unchanged to the owner's
 * addReportComment, and its WorkCommentWrapper is the result. ReportProvider.loadWorkComments
 * builds and starts a new instance per call.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.WorkCommentWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class WorkCommentLoader extends BaseLoader<WorkCommentWrapper> {
	final ReportProvider owner;
	private final int type;
	private final int page;
	/**
	 * Passed as given; a null or empty comment is not checked here.
	 */
	private final String comment;

	WorkCommentLoader(ReportProvider owner, Activity ctx, Callback<WorkCommentWrapper> c, int type, int page, String comment) {
		super(ctx, c);
		this.owner = owner;
		this.type = type;
		this.page = page;
		this.comment = comment;
	}

	@Override
	public WorkCommentWrapper load() {
		return fetchWorkComments();
	}

	public WorkCommentWrapper fetchWorkComments() {
		return owner.dataSource.addReportComment(type, page, comment);
	}
}

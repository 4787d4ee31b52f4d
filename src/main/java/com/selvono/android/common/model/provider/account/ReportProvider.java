/*
 * Implements ReportApi2 by turning each request into a loader object that holds the arguments and
 * calls back into this provider's dataSource. Three report lists are paged: the start method for
 * each builds a PagedTask, keeps it in a field and starts it, and the matching fragment method
 * calls loadMore on that stored task, so the start call has to come first. Every other request
 * builds a BaseLoader, starts it and keeps no reference to it.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.ReportApi;
import com.selvono.android.common.model.callback.ReportApi2;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.ReportDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.ReportLastPlanWrapper;
import com.selvono.android.common.model.entity.wrapper.ReportListWrapper;
import com.selvono.android.common.model.entity.wrapper.WorkCommentWrapper;
import com.selvono.android.common.model.entity.wrapper.WorkSupportWrapper;
import com.selvono.android.common.model.provider.PagedTask;

public class ReportProvider implements ReportApi2 {
	private Context context;
	/**
	 * Package-private so the loaders in this package can read owner.dataSource; the no-argument
	 * constructor leaves it null.
	 */
	ReportApi dataSource;
	/**
	 * Holds the task from the latest loadReportListPage call; a new call replaces it, so later
	 * loadMore calls continue the newest list.
	 */
	private PagedTask<ReportListWrapper> subordinateReports;
	private PagedTask<ReportListWrapper> teamReports;
	private PagedTask<ReportListWrapper> departmentReports;

	public ReportProvider() {
	}

	public ReportProvider(Context context) {
		this.context = context;
		// Fully qualified because the API-layer class has the same simple name as this class.
		dataSource = new com.selvono.android.common.model.provider.api.ReportProvider(context);
	}

	@Override
	public void loadReportListPage(Activity ctx,
			Callback<ReportListWrapper> callback, int type) {
		subordinateReports = new SubordinateReportListLoader(this, ctx, callback, type);
		subordinateReports.start();
	}
	
	@Override
	public void loadReportListFragment(FragmentActivity ctx, Callback<ReportListWrapper> callback) {
		// Throws NullPointerException if loadReportListPage has not run yet, since this field is
		// only assigned there.
		subordinateReports.loadMore(ctx, callback);
	}
	
	@Override
	public void loadSubmittedReports(Activity ctx,
			Callback<ReportListWrapper> callback, int type) {
		teamReports = new TeamReportListLoader(this, ctx, callback, type);
		teamReports.start();
	}
	
	@Override
	public void loadSubmittedReportsFragment(FragmentActivity ctx, Callback<ReportListWrapper> callback) {
		// Same ordering as the subordinate list: teamReports is set only by loadSubmittedReports.
		teamReports.loadMore(ctx, callback);
	}
	
	@Override
	public void loadReportListByType(Activity ctx,
			Callback<ReportListWrapper> callback, int type) {
		departmentReports = new DepartmentReportListLoader(this, ctx, callback, type);
		departmentReports.start();
	}

	@Override
	public void loadDepartmentReports(Activity ctx,
			Callback<ReportListWrapper> callback) {
		// Continues the task built by loadReportListByType, which has to run first.
		departmentReports.loadMore(ctx, callback);
	}
	
	@Override
	public void loadLastPlan(Activity ctx,
			Callback<ReportLastPlanWrapper> callback, int employeeId) {
		new LastPlanLoader(this, ctx, callback, employeeId).start();
	}

	@Override
	public void submitReport(Activity ctx,
			Callback<EntityWrapper> callback, int type, int reportId, double latitude, double longitude, String title, String content, String category, int workCount, int communicationCount, String summary, String plan) {
		new ReportSubmitLoader(this, ctx, callback, type, reportId, latitude, longitude, title, content, category, workCount, communicationCount, summary, plan).start();
	}

	@Override
	public void loadReportDetail(Activity ctx,
			Callback<ReportDetailWrapper> callback, int type) {
		new ReportDetailLoader(this, ctx, callback, type).start();
	}

	@Override
	public void setWorkSupport(Activity ctx,
			Callback<WorkSupportWrapper> callback, int type, boolean support) {
		new WorkSupportLoader(this, ctx, callback, type, support).start();
	}

	@Override
	public void loadWorkComments(Activity ctx,
			Callback<WorkCommentWrapper> callback, int type, int page, String comment) {
		new WorkCommentLoader(this, ctx, callback, type, page, comment).start();
	}

	@Override
	public void deleteReport(Activity ctx,
			Callback<EntityWrapper> callback, int reportId) {
		// EntityLoader sends reportId to the data source's deleteReportComment.
		new EntityLoader(this, ctx, callback, reportId).start();
	}

	@Override
	public void loadReportEntity(Activity ctx,
			Callback<EntityWrapper> callback, int pageIndex, int pageSize) {
		new ReportEntityLoader(this, ctx, callback, pageIndex, pageSize).start();
	}

}

/*
 * Declares work report calls that return their result wrappers directly, not through a Callback:
 * adding, listing, reading, commenting, supporting and deleting reports.
 */
package com.selvono.android.common.model.callback;

import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.ReportDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.ReportLastPlanWrapper;
import com.selvono.android.common.model.entity.wrapper.ReportListWrapper;
import com.selvono.android.common.model.entity.wrapper.WorkCommentWrapper;
import com.selvono.android.common.model.entity.wrapper.WorkSupportWrapper;

public abstract interface ReportApi {

	/**
	 * startTime comes before endTime; both are doubles, so swapping them compiles.
	 */
	EntityWrapper addReport(int id, int circleId, double startTime, double endTime, String summary,
			String plan, String sentiment, int typeId, int visible, String remindUsers, String canSeeRange);

	/**
	 * pageindex and pagesize are passed as ints, the same as the other list calls here.
	 */
	ReportListWrapper getReportList(int pageindex, int pagesize, int circleId);

	ReportDetailWrapper getReportDetail(int reportId);

	/**
	 * The remind and all-visible lists take the same page index, page size and circle id as
	 * getReportList.
	 */
	ReportListWrapper getRemindReportList(int pageindex, int pagesize, int circleId);
	
	ReportListWrapper getAllVisibleReportList(int pageindex, int pagesize, int circleId);

	/**
	 * refId is an int passed beside reportId, so swapping them compiles.
	 */
	WorkCommentWrapper addReportComment(int reportId, int refId, String comment);

	/**
	 * Support is sent as a boolean status.
	 */
	WorkSupportWrapper addReportSupport(int reportId, boolean status);

	EntityWrapper deleteReportComment(int commentId);

	/**
	 * Takes a position besides the report id.
	 */
	EntityWrapper deleteReport(int reportId, int position);

	/**
	 * Reads by circle id alone, with no paging.
	 */
	ReportLastPlanWrapper getLastReportPlan(int circleId);

}

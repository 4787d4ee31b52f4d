package com.selvono.android.common.model.callback;

import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.ReportDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.ReportLastPlanWrapper;
import com.selvono.android.common.model.entity.wrapper.ReportListWrapper;
import com.selvono.android.common.model.entity.wrapper.WorkCommentWrapper;
import com.selvono.android.common.model.entity.wrapper.WorkSupportWrapper;

/**
 * Synchronous report calls returning wrappers directly.
 */
public abstract interface ReportApi {

	/**
	 * longitude comes before latitude, the reverse of CircleApi.publishDynamic's lat and lng.
	 */
	EntityWrapper submitReport(int entityId, int imageId, double longitude, double latitude, String tagType,
			String title, String pathType, int isOk, int cityId, String address, String remark);

	/**
	 * many and isMore are passed as ints, the same as the other list calls here.
	 */
	ReportListWrapper getReportList(int entityId, int many, int isMore);

	ReportDetailWrapper getReportDetail(int reportId);

	ReportListWrapper getSubmittedReports(int entityId, int many, int isMore);
	
	ReportListWrapper getReportListByType(int entityId, int many, int isMore);

	WorkCommentWrapper getWorkComments(int reportId, int cursor, String folderName);

	/**
	 * The support flag is a boolean, unlike the int flags elsewhere.
	 */
	WorkSupportWrapper setWorkSupport(int reportId, boolean support);

	EntityWrapper deleteReport(int reportId);

	EntityWrapper getReportEntity(int reportId, int status);

	ReportLastPlanWrapper getLastPlan(int userId);

}

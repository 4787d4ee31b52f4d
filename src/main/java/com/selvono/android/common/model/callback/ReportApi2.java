/*
 * Declares report operations in callback form: each takes an Activity, or a FragmentActivity for
 * the two Fragment variants, plus a Callback typed to its wrapper, and returns void. Lists come by
 * page number, without a page, by type id and for submitted reports, while single reports are
 * read, commented on, supported and deleted by int id.
 */
package com.selvono.android.common.model.callback;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.ReportDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.ReportLastPlanWrapper;
import com.selvono.android.common.model.entity.wrapper.ReportListWrapper;
import com.selvono.android.common.model.entity.wrapper.WorkCommentWrapper;
import com.selvono.android.common.model.entity.wrapper.WorkSupportWrapper;

public interface ReportApi2 {

    void loadDepartmentReports(Activity activity, Callback<ReportListWrapper> callback);

    void loadReportListPage(Activity activity, Callback<ReportListWrapper> callback, int page);

    void loadReportEntity(Activity activity, Callback<EntityWrapper> callback, int start, int end);

    /**
     * After the callback come eleven positional values mixing ints, doubles and Strings, so
     * reordering same-typed parameters here still compiles and changes which value goes where at
     * every call site.
     */
    void submitReport(Activity activity, Callback<EntityWrapper> callback, int pageSize, int pageIndex, double code, double version, String start, String end, String name, int id, int type, String groupId, String date);

    void loadWorkComments(Activity activity, Callback<WorkCommentWrapper> callback, int id, int supportTime, String author);

    void setWorkSupport(Activity activity, Callback<WorkSupportWrapper> callback, int id, boolean supportTime);

    /**
     * Next page of the list loadReportListPage started; it takes no page argument.
     */
    void loadReportListFragment(FragmentActivity activity, Callback<ReportListWrapper> callback);

    void loadSubmittedReports(Activity activity, Callback<ReportListWrapper> callback, int page);

    void loadSubmittedReportsFragment(FragmentActivity activity, Callback<ReportListWrapper> callback);

    void loadReportListByType(Activity activity, Callback<ReportListWrapper> callback, int cid);

    void loadLastPlan(Activity activity, Callback<ReportLastPlanWrapper> callback, int id);

    void loadReportDetail(Activity activity, Callback<ReportDetailWrapper> callback, int cid);

    void deleteReport(Activity activity, Callback<EntityWrapper> callback, int id);

}

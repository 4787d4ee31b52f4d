/*
 * Handles the first page of the attendance list, on load or pull-to-refresh. It stops the refresh
 * animation and stamps the refresh time. It shows the content on the first load only, records the
 * last item's id in pageIndex and replaces details with the new page.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.AttendanceDetail;
import com.selvono.android.common.model.entity.wrapper.AttendanceListWrapper;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class AttendanceListCallback2 implements Callback<AttendanceListWrapper> {

    AttendanceListCallback2(AttendanceListActivity activity) {
        this.activity = activity;
    }


    final AttendanceListActivity activity;



	@Override
	public void onSuccess(AttendanceListWrapper arg0) {
		   activity.listView.stopRefresh();
	        activity.listView.setRefreshTime(DateUtils.currentDateTime());
	        // firstLoad is cleared after the first reply, so later successful refreshes skip
	        // showContent.
	        if (activity.firstLoad) {

	            activity.showContent();
	            activity.firstLoad = false;
	        }
	        // A null wrapper leaves the list and pageIndex unchanged.
	        if (arg0 != null) {
	            if ((arg0.getResponse() != null) && (arg0.getResponse().size() > 0)) {
	                activity.pageIndex = ((AttendanceDetail)arg0.getResponse().get(arg0.getResponse().size() - 1)).getId();
	            }

	            // setHasMore gets true when the response is null or shorter than
	            // getDefaultPageSize(), and false for a full page.
	            activity.setHasMore(arg0.getResponse() == null || arg0.getResponse().size() < UIHelper.getDefaultPageSize());

	            // details is replaced, not merged; it becomes null if the response was null.
	            activity.details = arg0.getResponse();
	            activity.listAdapter.setItems(activity.details);
	        }
	}

	@Override
	public void onFailure(String arg0) {
		 activity.listView.stopRefresh();
	        activity.showContent();

	        ToastUtils.show(activity.context, ErrorMessageUtils.getMessage(arg0));
	}

}

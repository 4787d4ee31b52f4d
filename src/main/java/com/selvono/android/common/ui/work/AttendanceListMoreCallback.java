/*
 * Handles a further page of the attendance list. Like the first-page callback, it updates
 * pageIndex and setHasMore. Unlike it, it appends the new items to details instead of replacing
 * them, and it leaves firstLoad alone.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.AttendanceDetail;
import com.selvono.android.common.model.entity.wrapper.AttendanceListWrapper;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class AttendanceListMoreCallback implements Callback<AttendanceListWrapper> {

    AttendanceListMoreCallback(AttendanceListActivity activity) {
        this.activity = activity;
    }

    final AttendanceListActivity activity;


	@Override
	public void onSuccess(AttendanceListWrapper arg0) {
		   activity.listView.stopRefresh();
	        activity.listView.setRefreshTime(DateUtils.currentDateTime());

	        if (arg0 != null) {
	            if ((arg0.getResponse() != null) && (arg0.getResponse().size() > 0)) {
	                // pageIndex moves to the id of the last item received. An empty or null page
	                // leaves it as it was.
	                activity.pageIndex = ((AttendanceDetail)arg0.getResponse().get(arg0.getResponse().size() - 1)).getId();
	            }

	            activity.setHasMore(arg0.getResponse() == null || arg0.getResponse().size() < UIHelper.getDefaultPageSize());

	            if (arg0.getResponse() != null) {
	                // addAll needs details to already hold a list from the first-page load.
	                activity.details.addAll(arg0.getResponse());
	            }
	            activity.listAdapter.setItems(activity.details);
	        }
	}

	@Override
	public void onFailure(String arg0) {
		 // On failure, the list keeps its current items; only the refresh state and a mapped error
		 // toast change.
		 activity.listView.stopRefresh();
	        activity.showContent();

	        ToastUtils.show(activity.context, ErrorMessageUtils.getMessage(arg0));
	}

	
}

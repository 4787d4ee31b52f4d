package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ReportListWrapper;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

/**
 * Applies a report-list reply: it clears requesting, ends the refresh with the current time as the
 * label, and chooses the loading or end footer from the reply size. It then appends the items and
 * resets the adapter, while failure clears the flag, stops the spinner and toasts the error.
 */
class ReportListUpdateCallback implements Callback<ReportListWrapper> {

	final ReportList reportList;
	
	ReportListUpdateCallback(ReportList reportList)
	{
		this.reportList = reportList;
	}
	@Override
	public void onSuccess(ReportListWrapper t) {

		reportList.requesting = false;
		reportList.listView.onRefreshComplete();
		reportList.listView.setLastUpdatedLabel("最近更新　" + DateUtils.currentDateTime());

		// A reply with zero items is also below the page size, so it marks the end and shows the
		// end footer.
		if (t.getResponse().size() < UIHelper.getDefaultPageSize()) {
			reportList.endReached = true;
			reportList.loadingView.setVisibility(View.GONE);
			reportList.endView.setVisibility(View.VISIBLE);
		} else {
			reportList.endReached = false;
			reportList.loadingView.setVisibility(View.VISIBLE);
			reportList.endView.setVisibility(View.GONE);
		}
		
			// Items are appended to the existing list and handed to the adapter again in full.
			reportList.reports.addAll(t.getResponse());
			reportList.adapter.setItems(reportList.reports);

	}

	@Override
	public void onFailure(String error) {
		reportList.requesting = false;
		reportList.listView.onRefreshComplete();
		ToastUtils.showMessage(reportList.activity, ErrorMessageUtils.getMessage(error));
	}

}

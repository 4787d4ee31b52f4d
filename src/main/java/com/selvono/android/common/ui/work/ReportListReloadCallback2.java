package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ReportListWrapper;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

/**
 * Handles a report-list reply the same way as the refresh callback: it clears requesting, ends the
 * refresh, updates the timestamp label, picks a footer from the page size and appends the page.
 * Failure resets the flag and spinner and shows the error.
 */
class ReportListReloadCallback2 implements Callback<ReportListWrapper> {

	final ReportList reportList;
	
	ReportListReloadCallback2(ReportList reportList)
	{
		this.reportList = reportList;
	}
	@Override
	public void onSuccess(ReportListWrapper t) {

		reportList.requesting = false;
		reportList.listView.onRefreshComplete();
		reportList.listView.setLastUpdatedLabel("最近更新　" + DateUtils.currentDateTime());

		// Exactly a full page, for example 20 of 20, is not treated as the end, so the loading
		// footer stays and a later request may still return an empty page.
		if (t.getResponse().size() < UIHelper.getDefaultPageSize()) {
			reportList.endReached = true;
			reportList.loadingView.setVisibility(View.GONE);
			reportList.endView.setVisibility(View.VISIBLE);
		} else {
			reportList.endReached = false;
			reportList.loadingView.setVisibility(View.VISIBLE);
			reportList.endView.setVisibility(View.GONE);
		}
		
			// The reply is appended on top of existing reports, and nothing here clears the list
			// first.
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

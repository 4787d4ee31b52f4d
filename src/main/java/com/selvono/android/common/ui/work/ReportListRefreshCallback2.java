package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ReportListWrapper;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

/**
 * Handles a report-list page reply. It clears requesting, ends the pull-to-refresh with a fresh
 * timestamp label, and uses the page size to decide endReached and which footer shows. It then
 * appends the page to reports and refreshes the adapter, while failure clears the flag, ends the
 * refresh and toasts the error.
 */
class ReportListRefreshCallback2 implements Callback<ReportListWrapper> {

	final ReportList reportList;
	
	ReportListRefreshCallback2(ReportList reportList)
	{
		this.reportList = reportList;
	}
	@Override
	public void onSuccess(ReportListWrapper t) {

		// requesting is cleared on both the success and the failure path.
		reportList.requesting = false;
		reportList.listView.onRefreshComplete();
		reportList.listView.setLastUpdatedLabel("最近更新　" + DateUtils.currentDateTime());
		// A page shorter than UIHelper.getDefaultPageSize() counts as the last one. With a page size of
		// 20, a reply of 12 sets endReached and shows the end footer.
		if (t.getResponse().size() < UIHelper.getDefaultPageSize()) {
			reportList.endReached = true;
			reportList.loadingView.setVisibility(View.GONE);
			reportList.endView.setVisibility(View.VISIBLE);
		} else {
			reportList.endReached = false;
			// A full page counts as not the end, so the loading footer stays visible and the end
			// footer is hidden.
			reportList.loadingView.setVisibility(View.VISIBLE);
			reportList.endView.setVisibility(View.GONE);
		}

		// The page is added to whatever reports already holds, and nothing in this callback clears
		// that list first.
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

/*
 * Opens a tapped report. It marks the report read and, if it has unread messages, lowers the
 * "zhouribao" work unread counters. It then starts ReportDetailActivity and zeroes the report's
 * message count. Rows are offset by one, so position maps to reports index position minus 1.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.common.model.entity.ReportEntity;
import com.selvono.android.common.utils.EventPoster;

class ReportListItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final ReportList reportList;
	
	ReportListItemClickListener(ReportList reportList)
	{
		this.reportList = reportList;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Guard: with 4 reports, position 4 reaches index 3, while position 5 is ignored.
		if (reportList.reports.size() >= position) {
			if (!reportList.reports.get(position - 1).isIsRead()) {

				reportList.reports.get(position - 1).setIsRead(true);
				reportList.adapter.setItems(reportList.reports);
			}
			// The unread total drops by one, and the message total drops by the report's own
			// count, so 3 unread messages post -3.
			if (reportList.reports.get(position - 1).getUnMessageNum() > 0) {
				EventPoster.getInstance().postAddWorkUnread("zhouribao", -1);
				EventPoster.getInstance().postAddWorkUnreadMsg(
						"zhouribao",
						reportList.reports.get(position - 1)
								.getUnMessageNum() * -1);
			}
			ReportEntity report = reportList.reports.get(position - 1);
			ReportDetailActivity.start(reportList.activity, report.getId(),report.getUnMessageNum());
			// The count has already been passed to the detail screen, so it is reset only
			// afterwards.
			reportList.reports.get(position - 1).setUnMessageNum(0);
			reportList.adapter.setItems(reportList.reports);
		}

	}

}

/*
 * Long-press handler that offers to delete the pressed report by its id, only on the sent tab. It
 * uses the same one-row offset as the click handler.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.AdapterView;

class ReportListItemLongClickListener implements
		android.widget.AdapterView.OnItemLongClickListener {

	final ReportList reportList;
	
	ReportListItemLongClickListener(ReportList reportList)
	{
		this.reportList = reportList;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (reportList.reports.size() >= position) {
			// On the sent tab it returns true, so the list treats the long press as handled.
			if (reportList.tabType == ReportList.TYPE_SENT) {
				int reportId = reportList.reports.get(position - 1).getId();
				reportList.showDeleteDialog(reportId, position - 1);
				return true;
			}
		}
		// Otherwise returns false, so the long press is reported as not consumed.
		return false;
	}

}

/*
 * Click handler whose only job is to ask ReportListActivity to open the create-report screen.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

class ReportListButtonClickListener implements View.OnClickListener {
	
	final ReportListActivity activity;
	
	ReportListButtonClickListener(ReportListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.openCreateReport();
	}

}

/*
 * Tab change listener for ReportListActivity; selecting a tab runs no code, so tab switches change
 * nothing through this listener.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.ui.widget.workpageindicator.TabPageIndicator;

class TabSelectedListener implements TabPageIndicator.TabPageChangeListener {
	
	final ReportListActivity activity;
	
	TabSelectedListener(ReportListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onPageSelected(int position) {
	}
}

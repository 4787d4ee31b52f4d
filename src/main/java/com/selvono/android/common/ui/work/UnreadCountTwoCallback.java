package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ReportListWrapper;

/**
 * Counts unread at-me reports into atMeCount. Whichever of the three counters finishes last runs
 * onLoadComplete.
 */
class UnreadCountTwoCallback implements Callback<ReportListWrapper> {

	final ReportListActivity activity;
	
	UnreadCountTwoCallback(ReportListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onSuccess(ReportListWrapper t) {
		// Set before counting, and also for a null response.
		activity.atMeLoaded = true;
		if (t.getResponse() != null) {
			for (int i = 0; i < t.getResponse().size(); i++) {
				if (!t.getResponse().get(i).isIsRead()) {
					activity.atMeCount += 1;
				}
			}
		}
		if(activity.allLoaded && activity.sentLoaded)
		{
			activity.initNetworkError();
			activity.onLoadComplete();
		}

	}

	/**
	 * Failure leaves atMeLoaded false, so no counter callback reaches onLoadComplete.
	 */
	@Override
	public void onFailure(String error) {

	}

}

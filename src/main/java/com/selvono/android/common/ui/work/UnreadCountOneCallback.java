package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ReportListWrapper;

/**
 * Counts unread sent reports into sentCount. Whichever of the three counters finishes last calls
 * onLoadComplete.
 */
class UnreadCountOneCallback implements Callback<ReportListWrapper> {

	final ReportListActivity activity;
	
	UnreadCountOneCallback(ReportListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onSuccess(ReportListWrapper t) {
		// Set even for a null response, so the other counters can still complete.
		activity.sentLoaded = true;
		if (t.getResponse() != null) {
			for (int i = 0; i < t.getResponse().size(); i++) {
				if (!t.getResponse().get(i).isIsRead()) {
					activity.sentCount += 1;
				}
			}
		}
		if(activity.allLoaded && activity.atMeLoaded)
		{
			activity.initNetworkError();
			activity.onLoadComplete();
		}

	}

	/**
	 * Failure leaves sentLoaded false, so no counter callback reaches onLoadComplete.
	 */
	@Override
	public void onFailure(String error) {

	}

}

package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ReportListWrapper;

/**
 * Counts unread reports of the whole list into allCount. Completion runs only once the sent and
 * at-me counters are done too.
 */
class UnreadCountThreeCallback implements Callback<ReportListWrapper> {
	
	final ReportListActivity activity;
	
	UnreadCountThreeCallback(ReportListActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onSuccess(ReportListWrapper t) {
		// Set even when the response is null, so completion is not blocked by an empty reply.
		activity.allLoaded=true;
		if (t.getResponse() != null) {
			for (int i = 0; i < t.getResponse().size(); i++) {
				if (!t.getResponse().get(i).isIsRead()) {
					activity.allCount += 1;
				}
			}
		}
		
		if(activity.sentLoaded && activity.atMeLoaded)
		{
			activity.initNetworkError();
			activity.onLoadComplete();
		}

	}

	/**
	 * Failure leaves allLoaded false, so no counter callback reaches onLoadComplete.
	 */
	@Override
	public void onFailure(String error) {

	}

}

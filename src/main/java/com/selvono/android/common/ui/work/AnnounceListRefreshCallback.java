/*
 * Handles the reply to a pull-to-refresh of the announcement list. A non-empty reply replaces the
 * activity's shared announceItems and redraws the adapter. The page loader and the refresh spinner
 * are then closed on every successful reply, even an empty one.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.AnnoucementListWrapper;
import com.selvono.android.common.utils.ToastUtils;

class AnnounceListRefreshCallback implements
		Callback<AnnoucementListWrapper> {
	
	final AnnounceListActivity announceListActivity;
	
	AnnounceListRefreshCallback(AnnounceListActivity activity)
	{
		this.announceListActivity = activity;
	}
	@Override
	public void onSuccess(final AnnoucementListWrapper t) {
		if (t != null) {
			if (t.getResponse().size() > 0) {
				// Clearing first makes the fresh page replace the shown items instead of being
				// appended to them. A reply with zero items skips this, so the old items stay on
				// screen.
				announceListActivity.announceItems.clear();
				announceListActivity.announceItems.addAll(t.getResponse());
				announceListActivity.listAdapter.notifyDataSetChanged();
			}
		}

		announceListActivity.pageLoader.showEnd();
		announceListActivity.listView.onRefreshComplete();

	}

	/**
	 * Failure shows a toast and ends the list refresh. pageLoader is not told the load ended.
	 */
	@Override
	public void onFailure(String error) {
		ToastUtils.showMessage(announceListActivity, error);
		announceListActivity.listView.onRefreshComplete();
	}

}

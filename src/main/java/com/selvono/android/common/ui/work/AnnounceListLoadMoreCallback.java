package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.AnnoucementListWrapper;
import com.selvono.android.common.utils.ToastUtils;

/**
 * Appends the next announcement page to announceItems.
 */
class AnnounceListLoadMoreCallback implements
		Callback<AnnoucementListWrapper> {
	
	final AnnounceListActivity announceListActivity;
	
	AnnounceListLoadMoreCallback(AnnounceListActivity activity)
	{
		this.announceListActivity = activity;
	}
	@Override
	public void onSuccess(final AnnoucementListWrapper t) {
		if (t != null) {
			// An empty page adds nothing. Items already shown stay.
			if (t.getResponse().size() > 0) {
				announceListActivity.announceItems.addAll(t.getResponse());
				announceListActivity.listAdapter.notifyDataSetChanged();
			}
		}
		announceListActivity.pageLoader.showEnd();
		announceListActivity.listView.onRefreshComplete();

	}

	/**
	 * Shows a toast on failure, moves the page index back so the next load asks for the same page,
	 * and finishes the loader and the refresh spinner.
	 */
	@Override
	public void onFailure(String error) {
		announceListActivity.pageIndex--;
		ToastUtils.showMessage(announceListActivity, error);
		announceListActivity.pageLoader.showEnd();
		announceListActivity.listView.onRefreshComplete();
	}

}

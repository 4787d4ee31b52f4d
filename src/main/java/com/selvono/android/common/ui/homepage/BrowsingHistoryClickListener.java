/*
 * Click handler bound to one BrowsingHistory row of CollectionAdapter. It writes the row's
 * position into the adapter's selectedPosition first, so that value is already set when
 * deleteHistory runs for the same row's history.
 */
package com.selvono.android.common.ui.homepage;

import android.view.View;

import com.selvono.android.common.model.entity.BrowsingHistory;

class BrowsingHistoryClickListener implements View.OnClickListener {

	final CollectionAdapter owner;
	private final int position;
	private final BrowsingHistory history;

	BrowsingHistoryClickListener(CollectionAdapter owner, int position,
			BrowsingHistory history) {
		this.owner = owner;
		this.position = position;
		this.history = history;
	}

	@Override
	public void onClick(View v) {
		owner.selectedPosition = this.position;
		owner.deleteHistory(this.history);
	}

}

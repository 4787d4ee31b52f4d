package com.selvono.android.common.ui.widget.customListview;

import android.view.View;

/** A custom item click listener that makes sure to use the item count at the time of click rather than the item count that existed when the listener was initially registered. */
class ItemClickListener implements View.OnClickListener {
	/** The {@link com.selvono.android.common.ui.widget.customListview.CustomListAdapter} that this item click listener belongs to. */
	final CustomListAdapter adapter;
	
	/** The actual {@link com.selvono.android.common.ui.widget.customListview.OnItemClickListener} that was registered to click on. */
	private final OnItemClickListener listener;
	
	/** The position of the item in the view. */
	private final int position;
	
	ItemClickListener(CustomListAdapter adapter, OnItemClickListener listener, int position) {
		this.adapter = adapter;
		this.listener = listener;
		// position is the child index at the time listeners were applied.
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (listener != null) {
			// parent is always null here, and the id argument carries the adapter's current item
			// count, not an item id.
			listener.onItemClick(null, v, this.position, this.adapter.getCount());
		}
	}
}

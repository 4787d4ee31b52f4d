package com.selvono.android.common.ui.widget.customListview;

import android.view.View;

/** A custom item long click listener that makes sure to use the item count at the time of long click rather than the item count that existed when the listener was initially registered. */
class ItemLongClickListener implements View.OnLongClickListener {
	/** The {@link com.selvono.android.common.ui.widget.customListview.CustomListAdapter} that this item long click listener belongs to. */
	final CustomListAdapter adapter;
	
	/** The actual {@link com.selvono.android.common.ui.widget.customListview.OnItemLongClickListener} that was registered to long click on. */
	private final OnItemLongClickListener listener;
	
	/** The position of the item in the view. */
	private final int position;
	
	ItemLongClickListener(CustomListAdapter adapter, OnItemLongClickListener listener, int position) {
		this.adapter = adapter;
		this.listener = listener;
		this.position = position;
	}
	
	@Override
	public boolean onLongClick(View v) {
		if (listener != null) {
			// parent is always null here, and the id argument carries the adapter's current item
			// count. The listener's return value is ignored.
			listener.onItemLongClick(null, v, this.position, this.adapter.getCount());
		}
		// Always consumes the long click, even with no listener, so no click follows it.
		return true;
	}
}

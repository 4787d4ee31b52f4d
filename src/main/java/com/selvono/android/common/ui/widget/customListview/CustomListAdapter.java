package com.selvono.android.common.ui.widget.customListview;

import android.view.View;
import android.view.ViewGroup;

public class CustomListAdapter {
	/** The {@link com.selvono.android.common.ui.widget.customListview.CustomListView} that this adapter is working with. */
	private CustomListView listView;
	
	/** The convert view passed to {@link #getView(int, View, ViewGroup)}. */
	private View convertView;
	
	/** The parent passed to {@link #getView(int, View, ViewGroup)}. */
	private ViewGroup parent;
	
	/** Item click listener. */
	private OnItemClickListener itemClickListener;
	
	/** Item long click listener. */
	private OnItemLongClickListener itemLongClickListener;
	
	/**
	 * Returns 0 here, and getView returns null. Subclasses override both; otherwise populate adds
	 * no children.
	 */
	public int getCount() {
		return 0;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
	
	/** Replaces the views of the CustomListView with the views of this adapter. */
	private final void populate() {
		//Remove all the views at the beginning.
		this.listView.removeAllViews();
		for (int i = 0; i < this.getCount(); i++) {
			View v = getView(i, convertView, parent);
			this.listView.addView(v, i);
		}
	}
	
	/**
	 * Does nothing before attachTo. Setting the flag makes the next layout schedule another
	 * re-attach.
	 */
	public void refresh() {
		if(listView != null) {
			listView.setRefreshing(true);
			attachTo(listView);
		}
	}
	
	public void attachTo(CustomListView listView) {
		this.listView = listView;
		this.listView.removeAllViews();
		this.populate();
		// The children were just replaced, so both listeners are applied again to the new views.
		setOnItemClickListener(this.itemClickListener);
		setOnItemLongClickListener(this.itemLongClickListener);
	}
	
	/** Sets the item click listener for the items within this adapter. */
	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
		if (listView == null) return;
		//Make sure all the views are listening to it.
		for(int i = 0; i < listView.getChildCount(); i++) {
			listView.getChildAt(i).setOnClickListener(new ItemClickListener(this, itemClickListener, i));
		}
	}
	
	/** Sets the item long click listener for the items within this adapter. */
	public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
		this.itemLongClickListener = itemLongClickListener;
		if (listView == null) return;
		//Make sure all the views are listening to it.
		for(int i = 0; i < listView.getChildCount(); i++) {
			listView.getChildAt(i).setOnLongClickListener(new ItemLongClickListener(this, itemLongClickListener, i));
		}
	}
}

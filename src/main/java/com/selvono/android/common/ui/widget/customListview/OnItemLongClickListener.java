package com.selvono.android.common.ui.widget.customListview;

import android.view.View;
import android.widget.AdapterView;

//To be consistent with the ListView...
public interface OnItemLongClickListener {
	/**
	 * The return value is ignored; the long click is always consumed.
	 */
	public abstract boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
}

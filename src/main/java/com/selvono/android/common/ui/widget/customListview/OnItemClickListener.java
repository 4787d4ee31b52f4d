package com.selvono.android.common.ui.widget.customListview;

import android.view.View;
import android.widget.AdapterView;

//To be consistent with the ListView...
public interface OnItemClickListener {
	/**
	 * Listeners in this package pass a null parent and the item count as id.
	 */
	public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);
}

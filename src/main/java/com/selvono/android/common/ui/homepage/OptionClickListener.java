/*
 * Handles a tap on one row of the select list by passing that row's item to the static callback
 * and closing the screen.
 */
package com.selvono.android.common.ui.homepage;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
	final EditPersonalSelectInfoActivity.SelectAdapter adapter;
	private final int position;

	OptionClickListener(EditPersonalSelectInfoActivity.SelectAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
    public void onClick(View view) {
        // With no callback set, the tap is ignored and the screen stays open.
        if (EditPersonalSelectInfoActivity.callback != null) {
            EditPersonalSelectInfoActivity.callback.onItemSelected(adapter.activity.items
                    .get(position));
            adapter.activity.finish();
        }
    }
}

/*
 * Handles a tap on one album row: marks that row as selected, redraws the list so the tick moves,
 * closes the popup, then reports the chosen position to the adapter's listener.
 */
package com.selvono.android.common.ui.album;

import android.view.View;

class AlbumItemClickListener implements View.OnClickListener {

    private final int position;

	final AlbumListPopup.AlbumListAdapter adapter;
	
	AlbumItemClickListener(AlbumListPopup.AlbumListAdapter albumListAdapter, int position) {
		adapter = albumListAdapter;

        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	// The selection is stored before dismissing, so a later show of the same popup draws the
    	// tick on this row.
    	adapter.selectedIndex = position;
    	adapter.notifyDataSetChanged();
    	
    	adapter.popup.popupWindow.dismiss();
    	adapter.listener.onItemSelected(position);
    }
}

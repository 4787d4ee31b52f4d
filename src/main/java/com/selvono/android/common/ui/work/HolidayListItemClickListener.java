/*
 * Click handler for the leave form's photo grid, which treats the last entry of images as the add
 * tile.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.AdapterView;

/**
 * Photo grid of the leave form: the last cell (the add tile) opens the album, any other cell shows
 * that photo full screen.
 */
class HolidayListItemClickListener implements AdapterView.OnItemClickListener {
	final HolidayActivity activity;

	HolidayListItemClickListener(HolidayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == activity.images.size() - 1) {
			// initContent runs first and the photo adapter is refreshed afterwards, so the grid
			// redraws after it.
			activity.initContent();
			activity.photoAdapter.notifyDataSetChanged();
		} else {
			activity.openAlbumPreview(position);
		}
	}
}

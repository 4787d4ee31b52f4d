/*
 * Opens the detail screen for one grid thumbnail. It hands over the grid's entities and
 * selectedList, and a callback adapter that writes changes back to the grid.
 */
package com.selvono.android.common.ui.album;

import android.view.View;

class ImageOpenListener implements View.OnClickListener {

    final LocalAlbumPreAdapter adapter;
    private final int position;

    ImageOpenListener(LocalAlbumPreAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position is a grid position where 0 is the take-picture cell. entities holds that
        // placeholder at index 0 too, so the index and the list line up.
        AlbumImageDetailActivity.start(adapter.activity, 3, position, adapter.maxSelect, adapter.entities, adapter.selectedList, new ImageDetailCallbackAdapter(this));
    }

}

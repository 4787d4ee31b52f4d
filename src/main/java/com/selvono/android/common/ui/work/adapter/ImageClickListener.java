/*
 * Opens AlbumCircleActivity on a tapped image, sending every current path as "datas" and the
 * tapped view's Integer tag as "position".
 */
package com.selvono.android.common.ui.work.adapter;

import android.content.Intent;
import android.view.View;

import com.selvono.android.common.ui.album.AlbumCircleActivity;

class ImageClickListener implements View.OnClickListener {
	final SelectedImageAdapter adapter;

	ImageClickListener(SelectedImageAdapter ad) {
		adapter = ad;
	}

	@Override
	public void onClick(View view) {

		// Paths are rebuilt when the image is tapped, so the viewer sees images added or removed
		// since the grid was drawn.
		adapter.collectPaths();
		Integer tag = (Integer) view.getTag();
		Intent intent = new Intent(adapter.context, AlbumCircleActivity.class);
		intent.putStringArrayListExtra("datas", adapter.paths);
		intent.putExtra("position", tag);
		adapter.context.startActivity(intent);
	}
}

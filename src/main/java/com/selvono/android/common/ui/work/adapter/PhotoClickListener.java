/*
 * Opens AlbumCircleActivity when a photo cell is tapped, passing the adapter's whole path list as
 * "datas" and the tapped cell's index as "position". The index comes from the view tag, which
 * PhotoGridAdapter.getView sets to the cell's position before it attaches this listener.
 */
package com.selvono.android.common.ui.work.adapter;

import android.content.Intent;
import android.view.View;

import com.selvono.android.common.ui.album.AlbumCircleActivity;

class PhotoClickListener implements View.OnClickListener {
	final PhotoGridAdapter adapter;

	PhotoClickListener(PhotoGridAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		Integer index = (Integer) view.getTag();
		Intent intent = new Intent(adapter.activity, AlbumCircleActivity.class);
		intent.putStringArrayListExtra("datas", adapter.paths);
		intent.putExtra("position", index);
		adapter.activity.startActivity(intent);
	}

}

/*
 * Opens AlbumCircleActivity when a selected-image thumbnail is tapped, passing the owner's full
 * path list as "datas" and this thumbnail's index as "position".
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.content.Intent;
import android.view.View;

import com.selvono.android.common.ui.album.AlbumCircleActivity;

import java.util.ArrayList;

class AlbumClickListener2 implements View.OnClickListener {
	private final int position;
	final ImageSelectorFooter owner;

	AlbumClickListener2(ImageSelectorFooter imageSelectorFooter, int index) {
		owner = imageSelectorFooter;
		position = index;
	}

	public void onClick(View v) {
		Intent intent = new Intent(owner.context, AlbumCircleActivity.class);
		// The cast works because ImageSelectorFooter creates paths as an ArrayList.
		intent.putStringArrayListExtra("datas", (ArrayList<String>) owner.paths);
		intent.putExtra("position", position);
		owner.context.startActivity(intent);
	}
}

/*
 * Applies the album picker's result to an application form's images. A non-empty first list is
 * added; otherwise a non-empty second list replaces them. The image adapter is notified in every
 * case, even when both lists are empty.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.ui.album.LocalAlbumPreActivity;

import java.util.List;

class ApplicationAlbumCallback implements LocalAlbumPreActivity.SelectionCallback {

	ApplicationAlbumCallback(CreateApplicationBase activity) {
		this.base = activity;
	}

	final CreateApplicationBase base;

	@Override
	public void onResult(List<ImageEntity> arg0, List<ImageEntity> arg1) {
		if (arg0 == null || arg0.size() == 0) {
            if (arg1 != null && arg1.size() != 0) {
                base.replaceImages(arg1);
            }
        } else {
            base.addImages(arg0);
        }
        base.imageAdapter.notifyDataSetChanged();
		
	}

}

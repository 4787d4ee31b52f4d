/*
 * Applies the album picker's result to the announcement's images. A non-empty first list is added;
 * otherwise a non-empty second list replaces the current images; if both are empty or null,
 * nothing changes.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.ui.album.LocalAlbumPreActivity;

import java.util.List;

class AlbumSelectCallback implements LocalAlbumPreActivity.SelectionCallback {

    AlbumSelectCallback(CreateAnnouncementActivity activity) {
		this.activity = activity;
	}

	final CreateAnnouncementActivity activity;



	@Override
	public void onResult(List<ImageEntity> arg0, List<ImageEntity> arg1) {
             if (arg0 == null || arg0.size() == 0) {
                 if (arg1 != null && arg1.size() != 0) {
                     activity.replaceImages(arg1);
                 }
             } else {
                 activity.addImages(arg0);
             }
             // The grid is refreshed in every case, even when neither list changed the images.
             activity.updatePicGrid();
             activity.picAdapter.notifyDataSetChanged();
		
	}

	
}

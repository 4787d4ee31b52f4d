/*
 * Applies the local album picker's result to the post screen's images, then refreshes the grid.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.ui.album.LocalAlbumPreActivity;

import java.util.List;

class AlbumResultListener implements LocalAlbumPreActivity.SelectionCallback {
    final DynamicPostActivity activity;

    AlbumResultListener(DynamicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<ImageEntity> selectedImages, List<ImageEntity> images) {
        // A non-empty selection is appended. Only when the selection is null or empty does a
        // non-empty full list replace the current images. If both are empty, the images stay as
        // they were, but the grid is still refreshed.
        if ((selectedImages != null) && (selectedImages.size() != 0)) {
            activity.appendImages(selectedImages);
        } else {
            if ((images != null) && (images.size() != 0)) {
                activity.replaceImages(images);
            }
        }
        activity.imageAdapter.notifyDataSetChanged();
    }
}

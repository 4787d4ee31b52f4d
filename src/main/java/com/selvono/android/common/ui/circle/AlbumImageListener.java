/*
 * Brings the post screen's image grid in line with edits made in the image detail viewer.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.ui.album.AlbumImageDetailActivity;

import java.util.List;

class AlbumImageListener implements AlbumImageDetailActivity.ImageDetailListener {
    final DynamicPostActivity activity;

    AlbumImageListener(DynamicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        
    }

    @Override
    public void onImagesChanged(List<ImageEntity> images) {
        // The list is rebuilt from the returned images, and the add-image placeholder is put back
        // at the end. PostItemClickListener and PostClickListener treat the last entry as that
        // placeholder.
        activity.images.clear();
        activity.images.addAll(images);
        activity.images.add(activity.addImageEntity);
        activity.imageAdapter.notifyDataSetChanged();
    }
}

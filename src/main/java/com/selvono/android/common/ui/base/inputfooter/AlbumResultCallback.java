/*
 * Receives the album picker's result and merges the chosen images into the factory's shared
 * selectedImages list, creating the list on first use. In keepOpen footers the merged list goes to
 * the callback and is then emptied; otherwise it is passed to addImages.
 */
package com.selvono.android.common.ui.base.inputfooter;

import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.ui.album.LocalAlbumPreActivity;

import java.util.ArrayList;
import java.util.List;

class AlbumResultCallback implements LocalAlbumPreActivity.SelectionCallback {
    final CommentFooterFactory.CommentFooter owner;

    AlbumResultCallback(final CommentFooterFactory.CommentFooter commentFooter) {
        owner = commentFooter;
    }

    @Override
    public void onResult(List<ImageEntity> selectedImages,
                         List<ImageEntity> unselectedImages) {
        if (owner.factory.selectedImages == null) {
            owner.factory.selectedImages = new ArrayList<ImageEntity>();
        }
        owner.factory.selectedImages.addAll(selectedImages);

        if (owner.keepOpen) {
            owner.submitListener.onImagesChanged(owner.factory.selectedImages);
            // The callback is handed this same list object, so anything it keeps by reference is
            // emptied here.
            owner.factory.selectedImages.clear();
        } else {
            owner.addImages(owner.factory.selectedImages);
        }
    }
}

/*
 * Handles single images posted as messages: each is added to the factory's shared selectedImages
 * list, which is then forwarded as in AlbumResultCallback, to the callback for keepOpen footers
 * and to addImages otherwise.
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.selvono.android.common.model.entity.ImageEntity;

class ImageReceiveHandler extends Handler {
    final CommentFooterFactory.CommentFooter owner;

    ImageReceiveHandler(final CommentFooterFactory.CommentFooter commentFooter) {
        owner = commentFooter;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        ImageEntity image = (ImageEntity) bundle.getSerializable("image");
        // Nothing is cleared here, so each keepOpen report includes earlier images; selectedImages
        // must already have been created.
        owner.factory.selectedImages.add(image);
        if (owner.keepOpen) {
            owner.submitListener.onImagesChanged(owner.factory.selectedImages);
        } else {
            owner.addImages(owner.factory.selectedImages);
        }
    }
}

/*
 * Removes one attached image, whose index is the clicked view's tag, from the factory list, the
 * adapter and this footer's images, then refreshes the counters and send button.
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.view.View;

class ImageRemoveListener implements View.OnClickListener {
    final CommentFooterFactory.CommentFooter owner;

    ImageRemoveListener(final CommentFooterFactory.CommentFooter commentFooter) {
        owner = commentFooter;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer index that is valid in all three lists.
        int position = (Integer) view.getTag();
        owner.factory.selectedImages.remove(position);

        owner.photoAdapter.removeImage(position);

        owner.images.remove(position);
        owner.photoAdapter.refresh();
        owner.refreshCountText();
        owner.refreshSendState();
    }
}

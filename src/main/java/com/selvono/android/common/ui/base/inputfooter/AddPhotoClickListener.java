/*
 * Handles the photo button of a CommentFooter. With images already attached, it reveals the
 * thumbnail strip, hides the pager and selection panels and scrolls the strip to its end; with
 * none, it opens the album picker.
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.view.View;

import com.selvono.android.tongshiquan.R;

class AddPhotoClickListener implements View.OnClickListener {
    final CommentFooterFactory.CommentFooter owner;

    AddPhotoClickListener(final CommentFooterFactory.CommentFooter commentFooter) {
        owner = commentFooter;
    }

    @Override
    public void onClick(View v) {

        if (owner.nightModeOn) {
            owner.addButton.setImageResource(R.drawable.btn_add_selector);
        } else {
            owner.addButton.setImageResource(R.drawable.btn_add_selector);
        }

        if (owner.images.size() > 0) {
            owner.picsLayout.setVisibility(View.VISIBLE);
            owner.facePager.setVisibility(View.GONE);
            owner.pageIndicator.setVisibility(View.GONE);
            owner.selectLayout.setVisibility(View.GONE);
            // Posting runs the scroll on a later pass of the UI thread, after pending layout of
            // the strip.
            owner.picScroll.post(new PhotoScrollRunnable(this));
        } else {
            owner.openAlbum();
        }

    }
}

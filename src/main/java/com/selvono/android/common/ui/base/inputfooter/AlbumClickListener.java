/*
 * Click listener that opens its CommentFooter's album picker; initComment passes it to
 * ImageSelectorFooter.
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.view.View;

class AlbumClickListener implements View.OnClickListener {
    final CommentFooterFactory.CommentFooter owner;

    AlbumClickListener(final CommentFooterFactory.CommentFooter commentFooter) {
        owner = commentFooter;
    }

    @Override
    public void onClick(View view) {
        owner.openAlbum();
    }
}

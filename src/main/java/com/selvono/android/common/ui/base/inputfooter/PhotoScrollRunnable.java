/*
 * Scrolls the photo strip of this listener's footer fully to the right, bringing the last
 * thumbnails into view; AddPhotoClickListener posts it so it runs after layout.
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.widget.ScrollView;

class PhotoScrollRunnable implements Runnable {
    final AddPhotoClickListener addPhotoListener;

    PhotoScrollRunnable(AddPhotoClickListener addPhotoListener) {
        this.addPhotoListener = addPhotoListener;
    }

    @Override
    public void run() {
        addPhotoListener.owner.picScroll.fullScroll(ScrollView.FOCUS_RIGHT);
    }
}

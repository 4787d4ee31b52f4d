/*
 * Closes the image viewer on a single tap by passing the tap to AlbumCircleActivity's back
 * handling, as if back had been pressed.
 */
package com.selvono.android.common.ui.album;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片单击
 *
 */
class AlbumCircleTapListener implements PhotoViewAttacher.OnViewTapListener {

    final AlbumCircleActivity activity;

    AlbumCircleTapListener(AlbumCircleActivity activity){
        this.activity = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        activity.onBackPressed();
    }
}

/*
 * On click, starts a camera capture by calling LocalAlbumPreActivity.findViews, which shows a
 * toast instead when storage isn't mounted.
 */
package com.selvono.android.common.ui.album;

import android.view.View;

class CameraClickListener implements View.OnClickListener {

    final LocalAlbumPreActivity activity;

    /**
     * 构造函数
     * 
     * @param activity
     */
    CameraClickListener(LocalAlbumPreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViews();

    }

}

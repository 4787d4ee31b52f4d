/*
 * Toggles the detail activity's toolbar on any tap on a photo view. The tap coordinates are
 * ignored.
 */
package com.selvono.android.common.ui.album;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener
{
    final AlbumImageDetailActivity activity;

    PhotoTapListener(AlbumImageDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onViewTap(View view, float x, float y) {
        activity.toggleToolbar();
    }

}

/*
 * Handles the save option in the long-press dialog. It dismisses the dialog, takes the bitmap
 * currently shown in the photo view, and saves it to the pager adapter's savePath. The result is
 * reported through ImageSaveCallback.
 */
package com.selvono.android.common.ui.album;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.selvono.android.common.model.util.BitmapUtils;
import com.selvono.android.tongshiquan.R;

import uk.co.senab.photoview.PhotoView;

class SaveClickListener implements View.OnClickListener {

    final LongPressListener parent;
    private final PhotoView photoView;

    SaveClickListener(LongPressListener parent, PhotoView photoView) {
        this.parent = parent;
        this.photoView = photoView;
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other button are ignored, and the dialog stays open.
        if (v.getId() == R.id.btn_saveto)
        {
            // Save image
            parent.pagerAdapter.activity.dialog.dismiss();
            photoView.setDrawingCacheEnabled(true);
            // The cast requires the photo view to hold a BitmapDrawable. Any other drawable type
            // throws ClassCastException.
            Bitmap bm = ((BitmapDrawable)photoView.getDrawable()).getBitmap();
            photoView.setDrawingCacheEnabled(false);
            
            // The bitmap is the one shown on screen, not the file at the image's path.
            BitmapUtils.saveBitmap(parent.pagerAdapter.activity, parent.pagerAdapter.savePath, bm, new ImageSaveCallback(parent.pagerAdapter));
        }
    }

}

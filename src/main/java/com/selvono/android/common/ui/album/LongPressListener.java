/*
 * Long-press handler for a circle pager photo. It records the pressed image as the activity's
 * current item and opens a bottom dialog with a single save-to-phone option. The dialog's clicks
 * go to a SaveClickListener for the same photo view.
 */
package com.selvono.android.common.ui.album;

import android.view.View;

import com.selvono.android.common.ui.widget.BottomSelectDialog;
import com.selvono.android.tongshiquan.R;

import java.util.LinkedHashMap;

import uk.co.senab.photoview.PhotoView;

class LongPressListener implements View.OnLongClickListener {

    final AlbumCircleActivity.CirclePagerAdapter pagerAdapter;
    private final PhotoView photoView;

    LongPressListener(AlbumCircleActivity.CirclePagerAdapter pagerAdapter, PhotoView photoView) {
        this.pagerAdapter = pagerAdapter;
        this.photoView = photoView;
    }

    @Override
    public boolean onLongClick(View v) {
        // The photo view's tag is its index into the adapter's images. It is read now so the
        // current item matches the pressed page.
        pagerAdapter.activity.currentItem = pagerAdapter.images.get((Integer)photoView.getTag());
        // LinkedHashMap keeps insertion order, and the key is the button id that SaveClickListener
        // checks.
        LinkedHashMap<Integer, String> map = new LinkedHashMap<Integer, String>();
        map.put(R.id.btn_saveto, pagerAdapter.activity.getResources().getString(R.string.save_to_phone));
        // The dialog is stored on the activity so SaveClickListener can dismiss it.
        pagerAdapter.activity.dialog = BottomSelectDialog.showOptionsDialog(pagerAdapter.activity, map, new SaveClickListener(this, photoView));
        pagerAdapter.activity.dialog.show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

}

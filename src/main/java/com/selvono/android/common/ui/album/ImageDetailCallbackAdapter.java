/*
 * Relays detail-screen callbacks to the picker grid that opened it. A change of images finishes
 * the picker with the grid's selectedList. A data change redraws the grid and reports the
 * selectedList size to the picker activity.
 */
package com.selvono.android.common.ui.album;

import com.selvono.android.common.model.entity.ImageEntity;

import java.util.List;

class ImageDetailCallbackAdapter implements AlbumImageDetailActivity.ImageDetailListener {

    final ImageOpenListener clickListener;

    ImageDetailCallbackAdapter(ImageOpenListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onImagesChanged(List<ImageEntity> images) {
        // The result is the grid's own selectedList, not the images argument.
        clickListener.adapter.activity.finishWithResult(clickListener.adapter.selectedList);
    }

    @Override
    public void onDataChanged() {
        clickListener.adapter.notifyDataSetChanged();
        clickListener.adapter.activity.updateSelectedCount(clickListener.adapter.selectedList.size());
    }

}

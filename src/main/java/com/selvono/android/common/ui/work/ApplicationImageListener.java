/*
 * Takes the images chosen on the picker page for a new approval and rebuilds the images list in
 * CreateApplicationBase, then refreshes its image adapter.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.ui.album.AlbumImageDetailActivity;

import java.util.List;

/**
 * 移动办公-审批管理-新建审批-图片选择页面图片选择回调
 */
class ApplicationImageListener implements AlbumImageDetailActivity.ImageDetailListener {

    final CreateApplicationBase base;

    ApplicationImageListener(CreateApplicationBase base) {
        this.base = base;
    }

    @Override
    public void onImagesChanged(List<ImageEntity> images) {
        base.images.clear();
        base.images.addAll(images);
        // base.addImage is appended after the picks so it stays the last entry. Two picked images
        // give a list of three.
        base.images.add(base.addImage);
        base.imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel() {

    }
}

/*
 * Runs after the camera returns and builds the result for the new photo. The photo becomes an
 * entity marked selected with number 1, and it goes first in a new selection, followed by each
 * image the grid marks selected. The selection then goes to the static callback on the UI thread,
 * the media scanner is asked to index the photo, and the selection is set as the activity result
 * before the screen finishes.
 */
package com.selvono.android.common.ui.album;

import android.app.Activity;
import android.content.Intent;

import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.utils.UIHelper;

import java.util.ArrayList;

/**
 * 相机拍照返回后保存线程
 */
class CaptureSaveThread extends Thread {

    final LocalAlbumPreActivity activity;

    /**
     * 构造函数
     * @param activity
     */
    CaptureSaveThread(LocalAlbumPreActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();

        String path = activity.cameraUri.toString();

        ImageEntity cameraImage = new ImageEntity();
        cameraImage.setPath(path);
        cameraImage.setNum(1);
        cameraImage.setSelected(true);
        // loadImageSize is called here, off the UI thread, before the entity is used anywhere
        // else.
        UIHelper.loadImageSize(activity.context, cameraImage);

        // The activity's selection is replaced rather than added to, which is what keeps the
        // camera photo first.
        activity.selectedImages = new ArrayList<ImageEntity>();
        ArrayList<String> imagesPath = new ArrayList<String>();

        activity.selectedImages.add(cameraImage);

        imagesPath.add(path);
        Object[] all = activity.imageAdapter.getItems();
        for (Object object : all) {
            ImageEntity image = (ImageEntity) object;
            if (image.isSelected()) {
                imagesPath.add(image.getPath());
                activity.selectedImages.add(image);
            }

        }

        if (LocalAlbumPreActivity.resultCallback != null) {
            activity.runOnUiThread(new CaptureFinishRunnable(this));

        }

        // 通知媒体库扫描新拍的照片
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        mediaScanIntent.setData(activity.cameraUri);
        activity.context.sendBroadcast(mediaScanIntent);
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("selectedAlbumImages", activity.selectedImages));
        activity.finish();
    }

}

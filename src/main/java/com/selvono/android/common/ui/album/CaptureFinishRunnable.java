/*
 * CaptureSaveThread posts this to the UI thread after it has built the selection. It hands a copy
 * of the activity's selected images to the static result callback, with null for the unselected
 * list.
 */
package com.selvono.android.common.ui.album;

import com.selvono.android.common.model.entity.ImageEntity;

import java.util.ArrayList;

class CaptureFinishRunnable implements Runnable {

    final CaptureSaveThread captureThread;

    /**
     * 构造函数
     * @param captureThread
     */
    CaptureFinishRunnable(CaptureSaveThread captureThread){
        this.captureThread = captureThread;
    }

    @Override
    public void run() {
        ArrayList<ImageEntity> results = new ArrayList<ImageEntity>(captureThread.activity.selectedImages);
        LocalAlbumPreActivity.resultCallback.onResult(results, null);
    }
}

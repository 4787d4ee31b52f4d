package com.selvono.android.common.ui.album;

import android.os.Message;

import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.utils.UIHelper;

/**
 * Prepares a selected image off the main thread, then reports the selection count through the
 * activity's handler. The grid has already recorded the selection.
 */
class SelectImageThread extends Thread {

    final LocalAlbumPreAdapter adapter;
    private final ImageEntity entity;

    SelectImageThread(LocalAlbumPreAdapter adapter, ImageEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void run() {
        super.run();
        UIHelper.loadImageSize(adapter.activity, entity);
        
        Message msg = new Message();
        msg.what = 1;
        // The message carries the selection size taken once the image is prepared.
        msg.obj = adapter.selectedList.size();
        adapter.activity.handler.sendMessage(msg);
    }

}

/*
 * Adds a photo just taken with the camera to the announcement's selected images, on a background
 * thread. It builds an ImageEntity from the camera URI, loads its size and appends it to
 * selectedImages. It then sends message 1 to uiHandler, so AnnouncementHandler redraws the grid
 * instead of this thread.
 */
package com.selvono.android.common.ui.work;

import android.content.Intent;
import android.os.Message;

import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.utils.UIHelper;

import java.util.ArrayList;

class AnnouncementImageScanThread extends Thread {

    AnnouncementImageScanThread(CreateAnnouncementActivity activity) {
		this.activity = activity;
	}

    final CreateAnnouncementActivity activity;



    @Override
    public void run() {
        super.run();
        String path = activity.cameraImageUri.toString();
            ImageEntity imageEntity = new ImageEntity();
            imageEntity.setPath(path);
            imageEntity.setNum(1);
            imageEntity.setSelected(true);
            UIHelper.loadImageSize(activity.context, imageEntity);
            // selectedImages is created on first use, so the first photo works even when no images
            // were picked yet.
            if (activity.selectedImages == null) {
            	activity.selectedImages = new ArrayList<ImageEntity>();
                }
            
            activity.selectedImages.add(imageEntity);

        // The entry is appended before the message is sent, so the handler's redraw already
        // includes it.
        Message msg = new Message();
        msg.what = 1;
        activity.uiHandler.sendMessage(msg);

        // 通知gallery更新里面的相册内容
        Intent intent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The media-scan broadcast asks the system to index the new file so it shows up in gallery
        // albums.
        intent.setData(activity.cameraImageUri);
        activity.context.sendBroadcast(intent);
    }
}

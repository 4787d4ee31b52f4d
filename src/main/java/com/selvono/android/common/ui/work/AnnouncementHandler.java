/*
 * Refreshes the announcement's picture grid on message code 1, which AnnouncementImageScanThread
 * sends after adding a camera photo. Any other code only reaches the base handler.
 */
package com.selvono.android.common.ui.work;

import android.os.Handler;
import android.os.Message;

class AnnouncementHandler extends Handler {

	AnnouncementHandler(CreateAnnouncementActivity activity) {
		this.activity = activity;
	}

	final CreateAnnouncementActivity activity;


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.updatePicGrid();
                activity.picAdapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
    
}

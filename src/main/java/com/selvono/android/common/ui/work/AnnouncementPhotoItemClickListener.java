/*
 * Routes taps in the photo source chooser by the clicked view's id rather than its position. The
 * take-photo item starts the camera flow, the album item opens the picker, and any other view is
 * ignored.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.tongshiquan.R;

class AnnouncementPhotoItemClickListener implements AdapterView.OnItemClickListener {

    AnnouncementPhotoItemClickListener(CreateAnnouncementActivity activity) {
		this.activity = activity;
	}

	final CreateAnnouncementActivity activity;




	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
        switch (arg1.getId()) {
            case R.id.btn_take_photos:
                activity.findViews_camera();

                break;
            case R.id.btn_scan_album:
                activity.openAlbumPicker();
                break;
        }
		
	}

}

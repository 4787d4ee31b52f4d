/*
 * Routes a tap in the image source dialog. The take-photo button starts the camera and the album
 * button opens the gallery, each after closing the dialog, and other views are ignored.
 */
package com.selvono.android.common.ui.homepage;

import android.view.View;

import com.selvono.android.tongshiquan.R;

class ImageSourceClickListener implements View.OnClickListener {

	final ImagePicker picker; 
	
	ImageSourceClickListener(ImagePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_take_photos:
			picker.dialog.dismiss();
			picker.takePhoto();
			break;
		case R.id.btn_scan_album:
			picker.dialog.dismiss();
			picker.startAlbumPick();
			break;
		default:
			break;
		}
		
	}

}

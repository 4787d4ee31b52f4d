/*
 * Posted by CropBitmapCallback after the bitmap is set; it reveals the clip layout and hides the
 * loading view of that callback's activity.
 */
package com.selvono.android.common.ui.album;

import android.view.View;

class ShowCropResultRunnable implements Runnable {
	final CropBitmapCallback callback;
	ShowCropResultRunnable(CropBitmapCallback cropBitmapCallback) {
		callback = cropBitmapCallback;
	}
	public void run() {
		callback.activity.clipImageLayout.setVisibility(View.VISIBLE);
		callback.activity.loadingView.setVisibility(View.GONE);
	}
}

/*
 * Receives the decoded source image for CropImageActivity, checks it and hands it to the
 * activity's clip layout. On success it stores the bitmap on the activity and closes the activity
 * when either side is under 60 pixels. Otherwise it strips the file-scheme prefix from imagePath
 * and rotates the bitmap through ImageUtils. It then posts a ShowCropResultRunnable, which swaps
 * the loading view for the clip layout. On failure it shows the message and closes the activity.
 */
package com.selvono.android.common.ui.album;

import android.graphics.Bitmap;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.utils.Constants;
import com.selvono.android.common.utils.ImageUtils;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

class CropBitmapCallback implements Callback<Bitmap> {
	final CropImageActivity activity;
	CropBitmapCallback(CropImageActivity cropImageActivity) {
		activity = cropImageActivity;
	}

	@Override
	public void onSuccess(Bitmap result) {
		activity.bitmap = result;

		// Either side can fail the check: 80 by 50 is rejected, while 60 by 60 passes.
		if (activity.bitmap.getWidth() < 60 || activity.bitmap.getHeight() < 60) {
			ToastUtils.showToast(activity, R.string.tips_image_too_small);
			activity.finish();
			return;
		}

		// 去掉路径的文件前缀
		if (activity.imagePath.startsWith(Constants.fileScheme)) {
			activity.imagePath = activity.imagePath.substring(Constants.fileScheme.length());
		}

		// The stripped path is passed, and the returned bitmap replaces the stored one.
		activity.bitmap = ImageUtils.rotateBitmapByExif(activity.imagePath, activity.bitmap);

		activity.clipImageLayout.setBitmap(activity.bitmap);
		// Posted rather than run directly, so the layout becomes visible only after the current
		// message, including setBitmap, has finished.
		activity.clipImageLayout.postDelayed(new ShowCropResultRunnable(this), 0);
	}

	@Override
	public void onFailure(String t) {
		ToastUtils.showToastText(activity, t);
    	activity.finish();
	}

}

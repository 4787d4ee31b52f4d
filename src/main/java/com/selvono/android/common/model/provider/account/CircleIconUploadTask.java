/*
 * Replaces a circle's icon with an image taken from a URI. uploadCircleIcon decodes the image to
 * read its size and uploads the file through QiNiu. It then sends the uploaded path to
 * remoteDao.changeCircleIcon and, on status 0, puts a Circle carrying the new icon URL into the
 * returned wrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Circle;
import com.selvono.android.common.model.entity.DynamicCommentPostImage;
import com.selvono.android.common.model.entity.qiniu.QiNiuEntity;
import com.selvono.android.common.model.entity.wrapper.CircleWrapper;
import com.selvono.android.common.model.provider.BaseLoader;
import com.selvono.android.common.model.provider.QiNiu;

class CircleIconUploadTask extends BaseLoader {
	final CircleDataModel outer;

	/** 所在界面 */
	private final Activity imageActivity;
	private final String imageUri;
	private final int circleId;

	CircleIconUploadTask(CircleDataModel paramCircleDataModel, Activity activity, Callback<CircleWrapper> callback, String paramUri, Activity paramStateActivity, int circleId) {
		super(activity, callback);
		this.outer = paramCircleDataModel;
		this.imageUri = paramUri;
		this.imageActivity = paramStateActivity;
		this.circleId = circleId;
	}

	@Override
	public Object load() {
		return this.uploadCircleIcon();
	}

	public CircleWrapper uploadCircleIcon() {
		DynamicCommentPostImage iconImage = null;
		try {
			final Uri uri = Uri.parse(this.imageUri);
			// The bitmap is decoded only for its height and width; the upload itself works from
			// the imageUri string.
			Bitmap localBitmap = MediaStore.Images.Media.getBitmap(this.imageActivity.getContentResolver(), uri);
			if (localBitmap != null) {
				iconImage = new DynamicCommentPostImage();
				iconImage.setImageHeight(localBitmap.getHeight());
				iconImage.setImageWidth(localBitmap.getWidth());

				QiNiuEntity localQiniuEntity = new QiNiu().upload(this.imageActivity, null, this.imageUri);
				// When the upload returns null, the image URL stays unset.
				if (localQiniuEntity != null) {
					iconImage.setImageUrl(localQiniuEntity.getMultimediaPath());
				}
			}
		} catch (Exception ex) {
			// Any failure while decoding or uploading is rethrown unchecked, so no change request
			// is sent.
			throw new RuntimeException(ex);
		}
		String iconUrl = iconImage.getImageUrl();
		CircleWrapper wrapper = this.outer.remoteDao.changeCircleIcon(this.circleId, iconImage.getImageUrl());

		// Status 0 counts as success. The response is replaced by a Circle holding only the icon
		// URL, so callers read the new icon from getResponse.
		if (wrapper.getMeta().getStatus() == 0) {
			final Circle circle = new Circle();
			circle.setIcon(iconUrl);
			wrapper.setResponse(circle);
		}

		return wrapper;
	}

}

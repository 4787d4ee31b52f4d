/*
 * Uploads a chosen image and saves it as the user's icon. It decodes the image at path through
 * MediaStore to read its size, uploads a compressed copy with QiNiu, and sends the returned
 * multimedia path to the UserProvider's updateIcon.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Image;
import com.selvono.android.common.model.entity.qiniu.QiNiuEntity;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;
import com.selvono.android.common.model.provider.QiNiu;

class ImageUploadTask extends BaseLoader
{
	final EntityProvider provider;
	private final String path;
	private final Activity context;
    ImageUploadTask(EntityProvider provider,Activity activity, Callback callback,String path,Activity context)
    {
        super(activity, callback);
        this.provider = provider;
        this.path = path;
		this.context = context;
        
    }
    @Override
    public Object doInBackground()
    {
    	return uploadImage();
    }
    public EntityWrapper uploadImage(){
    	Image image = null;
		Uri uri;
		Bitmap bitMap = null;
		try {
			// The same path string is used as a content Uri for MediaStore and as the file
			// argument to uploadCompressed.
			uri = Uri.parse(path);
			bitMap = MediaStore.Images.Media.getBitmap(
					context.getContentResolver(), uri);
			if (bitMap != null) {
				image = new Image();

				image.setImageHeight(bitMap.getHeight());
				image.setImageWidth(bitMap.getWidth());

				QiNiu qiniu = new QiNiu();
				QiNiuEntity qiNiuEntity = qiniu.uploadCompressed(context, null,
						path, QiNiu.CompressSizeType.LOW);
				if (qiNiuEntity != null) {
					image.setImageUrl(qiNiuEntity.getMultimediaPath());
				}
			}
		}catch (Exception ex) {
			// Any failure while decoding or uploading is rethrown unchecked, so the dao is never
			// called after an error.
			throw new RuntimeException(ex);
		}
    	if (image == null) {
    		// A null bitmap leaves image null and ends the task with this exception. A null upload
    		// result instead leaves the URL unset, and updateIcon still runs.
    		throw new RuntimeException("image == null: " + path);
    	}
    	return provider.dao.updateIcon(image.getImageUrl());
    }
}

/*
 * Submits a circle-group edit that may carry an image, through BaseLoader. queryImageUrl settles
 * which image URL to send, then passes type, title, the enabled flag, extra, sort order and that
 * URL to remoteDao.editCircleGroup and returns its wrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.qiniu.QiNiuEntity;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;
import com.selvono.android.common.model.provider.QiNiu;
import com.selvono.android.common.model.util.StringUtil;

 class ImageUrlTask extends BaseLoader {
	/** 所在界面 */
	private final Activity imageActivity;
	private final String imagePath;
	final CircleDataModel outer;
	
	private final boolean enabled;
	private final String extra;
	private final int sortOrder;
	private final String title;
	private final int type;

	ImageUrlTask(CircleDataModel paramCircleDataModel, Activity activity,
			Callback<EntityWrapper> feedback, String paramUri,
			Activity paramStateActivity, int paramInt1, String paramString1,
			boolean paramBoolean, String paramString2, int paramInt2) {
		super(activity, feedback);
		this.outer = paramCircleDataModel;
		this.imagePath = paramUri;
		this.imageActivity = paramStateActivity;
		this.type = paramInt1;
		this.title = paramString1;
		this.enabled = paramBoolean;
		this.extra = paramString2;
		this.sortOrder = paramInt2;
	}

	@Override
	public Object load() {
		return this.queryImageUrl();
	}

	public EntityWrapper queryImageUrl() {

		// imagePath must not be null, since contains is called on it before the empty check.
		String imageUrl=this.imagePath;
		// Local images are uploaded first so that a remote URL is submitted
		if (!imageUrl.contains("http")&&!StringUtil.isEmpty(imageUrl)) {
			// A path without "http" counts as local and is uploaded; an empty path skips the
			// upload and is sent as is.
			final QiNiuEntity localQiniuEntity = new QiNiu().upload(this.imageActivity, null,this.imagePath);
			// If the upload returns null, the original local path is sent unchanged.
			if (localQiniuEntity != null) {
				imageUrl = localQiniuEntity.getMultimediaPath();
			}
		}

		return this.outer.remoteDao.editCircleGroup(this.type, this.title, this.enabled, this.extra, this.sortOrder, imageUrl);
	}

}

/*
 * Posts a comment on a dynamic. doInBackground uploads each attached image through QiNiu and keeps
 * those that uploaded, along with their width, height and returned path. The kept list is
 * serialized to JSON with Gson and sent with the text to addDynamicComment on the model's remote
 * DAO. The second activity argument is used for the upload, and the first goes to BaseLoader.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.google.myjson.Gson;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.DynamicCommentPostImage;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.qiniu.QiNiuEntity;
import com.selvono.android.common.model.entity.wrapper.CommentWrapper;
import com.selvono.android.common.model.provider.BaseLoader;
import com.selvono.android.common.model.provider.QiNiu;

import java.util.ArrayList;
import java.util.List;

class PostCommentTask extends BaseLoader {
	
	final CircleDataModel outer;
	
	/**
	 * A raw List: buildComment casts it to List<ImageEntity>, so elements of any other type fail
	 * there.
	 */
	private final List images;
	private final String content;
	private final int dynamicId;
	private final int circleId;
	private final String remark;
	private final Activity activity;

	PostCommentTask(CircleDataModel dataModel, Activity activity, Callback callback, final List images, 
			final Activity activity2, final int dynamicId, final String content, final int circleId, final String remark) {
		super(activity, callback);
		this.outer = dataModel;
		this.images = images;
		this.activity = activity2;
		this.dynamicId = dynamicId;
		this.content = content;
		this.circleId = circleId;
		this.remark = remark;
	}

	@Override
	public Object doInBackground() {
		return buildComment();
	}
	
	public CommentWrapper buildComment() {
		List<DynamicCommentPostImage> newImages = new ArrayList<DynamicCommentPostImage>();
		// A null or empty list skips the loop, but the empty list is still serialized and sent.
		if (images != null && images.size() > 0) {
			for (ImageEntity entity : (List<ImageEntity>)images) {
				DynamicCommentPostImage image = new DynamicCommentPostImage();
				image.setImageHeight((int)entity.getHeight());
				image.setImageWidth((int)entity.getWidth());
				// 使用七牛接口上传
				QiNiuEntity qiniu = new QiNiu().upload(activity, null, entity.getPath());
				// An image whose upload returns null is dropped without an error, so the comment
				// can go out with fewer images than were given, or with none.
				if (qiniu != null) {
					image.setImageUrl(qiniu.getMultimediaPath());
					newImages.add(image);
				}
			}
		}
		Gson gson = new Gson();
		String strImages = gson.toJson(newImages);
		return outer.remoteDao.addDynamicComment(dynamicId, content, strImages, circleId, remark);
	}

}

/*
 * Publishes an announcement in a BaseLoader task. Each attached image is first uploaded through
 * QiNiu, the uploads that succeed are collected as Image records, and the records are serialised
 * with Gson into one JSON string. That string goes with the text fields to the remote DAO's
 * addAnnouncement call. The upload runs inside load(), so every image upload finishes before the
 * publish request is sent.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.google.myjson.Gson;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Image;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.qiniu.QiNiuEntity;
import com.selvono.android.common.model.entity.wrapper.AnnounceDetailWrapper;
import com.selvono.android.common.model.provider.BaseLoader;
import com.selvono.android.common.model.provider.QiNiu;

import java.util.ArrayList;
import java.util.List;

class AnnouncementPublishTask extends BaseLoader {

	final CircleDataModel circleDataModel;
	/**
	 * Raw list; each element is cast to ImageEntity, so any other element type throws
	 * ClassCastException during publishing.
	 */
	private final ArrayList images;
	/**
	 * Context used for the QiNiu uploads. It is kept apart from loadActivity, which goes to the
	 * BaseLoader superclass.
	 */
	private final Activity activity;
	private final String title;
	private final String body;
	private final int groupId;
	private final String location;
	private final String contact;
	private final int priority;
	private final int scope;
	
	AnnouncementPublishTask(CircleDataModel circleDataModel, Activity loadActivity, Callback callback, ArrayList images, Activity activity, String title, String body, 
			int groupId, String location, String contact, int priority, int scope) {
		super(loadActivity, callback);
		this.circleDataModel = circleDataModel;
		this.images = images;
		this.activity = activity;
		this.title = title;
		this.body = body;
		this.groupId = groupId;
		this.location = location;
		this.contact = contact;
		this.priority = priority;
		this.scope = scope;
	}

	@Override
	public Object load() {
		return this.publishAnnouncement();
	}
	
	public AnnounceDetailWrapper publishAnnouncement() {
		List<Image> imageList = new ArrayList<Image>();
		// Stays null when there are no images or no upload succeeds, so the announcement is then
		// sent with a null image argument.
		String imageUrl = null;
		// upload the images and send their URLs as a JSON list
		if (images != null && images.size() > 0) {
			for(int i = 0; i < images.size(); i++) {
				ImageEntity image = (ImageEntity)images.get(i);
				
				QiNiu qiniu = new QiNiu();
				// Uploads the local file at image.getPath() with high compression. A null result
				// means the upload gave no entity.
				QiNiuEntity qiniuEntity = qiniu.uploadCompressed(activity, null, image.getPath(), QiNiu.CompressSizeType.HIGH);
				// Failed uploads are skipped silently. With three images where the second upload
				// returns null, imageList ends up holding two entries.
				if (qiniuEntity != null) {
					Image img = new Image();
					// The local image's dimensions are narrowed to int and stored with the
					// uploaded URL.
					img.setImageWidth((int)image.getWidth());
					img.setImageHeight((int)image.getHeight());
					img.setImageUrl(qiniuEntity.getMultimediaPath());
					imageList.add(img);
				}
			}
			// Serialise only when at least one upload worked. Otherwise the JSON would be an empty
			// array rather than null.
			if (imageList.size() > 0) {
				Gson gson = new Gson();
				imageUrl = gson.toJson(imageList);
			}
		}
		return circleDataModel.remoteDao.addAnnouncement(title, body, groupId, location, contact, priority, scope, imageUrl);
	}

}

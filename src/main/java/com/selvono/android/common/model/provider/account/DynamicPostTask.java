/*
 * Publishes a new dynamic to a circle. postDynamic uploads each attached image to QiNiu in
 * compressed form and collects the uploaded paths with their sizes into a JSON array. It sends
 * that array, together with the content, location, visibility and other fields held by the task,
 * to remoteDao.addDynamic. The returned DynamicDetail gets the local UUID of the draft and is
 * marked as no longer posting before the wrapper goes back through BaseLoader.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;
import android.content.Context;

import com.google.myjson.Gson;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.DynamicCommentPostImage;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.qiniu.QiNiuEntity;
import com.selvono.android.common.model.entity.wrapper.DynamicDetailWapper;
import com.selvono.android.common.model.provider.BaseLoader;
import com.selvono.android.common.model.provider.QiNiu;
import com.selvono.android.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class DynamicPostTask extends BaseLoader {
	private final DynamicDetail detail;
	final CircleDataModel outer;

	/**
	 * Raw list whose items are cast to ImageEntity during upload; null or empty means no images
	 * are sent.
	 */
	private final List images;
	private final Activity activity;
	private final int circleId;
	private final int entityType;
	private final String content;
	private final String remark;
	private final int priority;
	private final double latitude;
	private final double longitude;
	private final int locationType;
	private final String address;
	private final String city;
	private final int visibility;
	private final String place;
	private final String tag;
	private final String extra;
	private final int status;
	private final int mode;

	DynamicPostTask(CircleDataModel paramCircleDataModel, Context paramStateActivity, Callback<DynamicDetailWapper> paramFeedbackRef, boolean paramBoolean,
			DynamicDetail paramDynamicPostCallback, List paramList, Activity activity, int circleId, int entityType, String content, String paramString5, int priority,
			double paramDouble1, double paramDouble2, int paramInt5, String paramString6, String paramString7, int paramInt6, String paramString8,
			String paramString9, String images, int paramInt8, int paramInt9) {
		super(paramStateActivity, paramFeedbackRef, paramBoolean);
		this.outer = paramCircleDataModel;
		this.detail = paramDynamicPostCallback;
		this.images = paramList;
		this.activity = activity;
		this.circleId = circleId;
		this.entityType = entityType;
		this.content = content;
		this.remark = paramString5;
		this.priority = priority;
		this.latitude = paramDouble1;
		this.longitude = paramDouble2;
		this.locationType = paramInt5;
		this.address = paramString6;
		this.city = paramString7;
		this.visibility = paramInt6;
		this.place = paramString8;
		this.tag = paramString9;
		// The constructor parameter named images is stored here and sent as the extra field; the
		// image list itself arrives as paramList.
		this.extra = images;
		this.status = paramInt8;
		this.mode = paramInt9;
	}

	@Override
	public Object load() {
		return this.postDynamic();
	}

	public DynamicDetailWapper postDynamic() {
		// The UUID is read before the request so it can be copied onto the server's response
		// afterwards.
		int i = this.detail.getUUID();
		List localArrayList = new ArrayList();
		DynamicCommentPostImage localDynamicCommentPostImage;
		if ((this.images != null) && (this.images.size() > 0)) {
			Iterator localIterator = this.images.iterator();
			while (localIterator.hasNext()) {
				ImageEntity localBitmapEntity = (ImageEntity) localIterator.next();
				localDynamicCommentPostImage = new DynamicCommentPostImage();
				// Sizes come from the ImageEntity and are cast to int, which drops any fraction.
				localDynamicCommentPostImage.setImageHeight((int) localBitmapEntity.getHeight());
				localDynamicCommentPostImage.setImageWidth((int) localBitmapEntity.getWidth());
				// Uploads run one after another on the loader's thread, each compressed with the
				// HIGH size setting.
				QiNiuEntity localQiniuEntity = new QiNiu().uploadCompressed(this.activity, null, localBitmapEntity.getPath(), QiNiu.CompressSizeType.HIGH);
				// An image whose upload returns null is skipped, so the JSON can hold fewer
				// entries than there are images.
				if (localQiniuEntity == null)
					continue;
				localDynamicCommentPostImage.setImageUrl(localQiniuEntity.getMultimediaPath());
				localArrayList.add(localDynamicCommentPostImage);
			}
		}
		// With no images, or no successful uploads, the list is empty and is sent as "[]".
		String str = new Gson().toJson(localArrayList);
		DynamicDetailWapper localDynamicDetailWapper = this.outer.remoteDao.addDynamic(this.circleId, this.entityType, this.content, this.remark, str, this.priority, this.latitude, this.longitude, this.locationType,
				this.address, this.city, this.visibility, this.place, this.tag, this.extra, this.status, this.mode);

		DynamicDetail response = localDynamicDetailWapper.getResponse();
		// The UUID taken from detail replaces whatever the response carries, and the posting flag
		// is set to false.
		response.setUUID(i);
		response.setPosting(false);

		// Logs the server id and the restored UUID under the tag "posted".
		ToastUtils.log("posted", new StringBuilder(String.valueOf(response.getId())).toString());
		ToastUtils.log("posted", new StringBuilder(String.valueOf(response.getUUID())).toString());
		return localDynamicDetailWapper;
	}

}

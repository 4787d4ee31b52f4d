/*
 * Submits an attendance record with a remark and images. Each ImageEntity becomes an
 * AttendanceImage carrying its width and height cast to int. Local paths are uploaded with
 * QiNiu.uploadCompressed at HIGH and replaced by the returned path, while network paths are kept
 * as they are. The list is then serialized with Gson and sent, with id and remark, to
 * owner.service.addAttendanceContent.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.google.myjson.Gson;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.AttendanceImage;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.qiniu.QiNiuEntity;
import com.selvono.android.common.model.entity.wrapper.AttendanceDetailWrapper;
import com.selvono.android.common.model.provider.BaseLoader;
import com.selvono.android.common.model.provider.QiNiu;
import com.selvono.android.common.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

class SubmitAttendanceTask extends BaseLoader {
	/**
	 * This is a raw list; each element is cast to ImageEntity when read, so any other element type
	 * throws ClassCastException.
	 */
	private final ArrayList images;
	private final String remark;
	private final int id;
	/**
	 * This is used as the upload context, separate from the activity given to BaseLoader.
	 */
	private final Activity activity;
	final AttendanceProvider owner;
	SubmitAttendanceTask(AttendanceProvider owner,Activity activity, Callback callback, ArrayList imageList,
			final Activity activity2, int id, String remark) {
		super(activity, callback);
		this.owner = owner;
		this.images = imageList;
		this.activity = activity2;
		this.id = id;
		this.remark = remark;
	}

	@Override
	public Object doInBackground() {
		return submitAttendanceTask();
	}
	
	public AttendanceDetailWrapper submitAttendanceTask(){
		List<AttendanceImage> mlst = new ArrayList<AttendanceImage>();
		for (int i = 0; i < images.size(); i++) {
			ImageEntity item = (ImageEntity) images.get(i);
			AttendanceImage ai = new AttendanceImage();
			// The cast to int narrows the size values before they are stored.
			ai.setImageWidth((int) item.getWidth());
			ai.setImageHeight((int) item.getHeight());
			if (!UIHelper.isNetworkPath(item
					.getPath())) {
				// 如果路径不是网络地址 则需要上传到七牛
				QiNiu qiNiu = new QiNiu();
				QiNiuEntity qiNiuEntity = qiNiu
						.uploadCompressed(activity, null,
								item.getPath(), QiNiu.CompressSizeType.HIGH);
				// A failed upload returns null; the attendance is then not submitted and the
				// failure reaches onFailure.
				if (qiNiuEntity != null) {
					ai.setImageUrl(qiNiuEntity
							.getMultimediaPath());
					mlst.add(ai);
				} else {
					// Earlier images in the loop have already been uploaded by the time this
					// throws.
					throw new RuntimeException("upload failed: " + item.getPath());
				}
			} else {
				ai.setImageUrl(item.getPath());
				mlst.add(ai);
			}
		}
		// With no images, imgJson stays the empty string rather than an empty JSON array.
		String imgJson = "";
		if (mlst.size() > 0) {
			Gson gson = new Gson();
			imgJson = gson.toJson(mlst);
		}
        return owner.service.addAttendanceContent(id, remark, imgJson);
	}

}

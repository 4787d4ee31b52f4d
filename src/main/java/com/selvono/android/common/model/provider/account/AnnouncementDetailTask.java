/*
 * Fetches a single announcement's detail in a BaseLoader task. load() hands off to
 * loadAnnouncementDetail(), which passes announcementId to the shared model's remote DAO and
 * returns whatever wrapper comes back, with no checking.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.AnnounceDetailWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class AnnouncementDetailTask extends BaseLoader {

	/**
	 * The model is shared by many tasks; only its remoteDao is used here.
	 */
	final CircleDataModel circleDataModel;
	private final int announcementId;
	
	AnnouncementDetailTask(CircleDataModel circleDataModel, Activity activity, Callback callback, int announcementId) {
		super(activity, callback);
		this.circleDataModel = circleDataModel;
		this.announcementId = announcementId;
	}

	@Override
	public Object load() {
		return this.loadAnnouncementDetail();
	}
	
	public AnnounceDetailWrapper loadAnnouncementDetail() {
		return circleDataModel.remoteDao.getAnnouncementDetail(announcementId);
	}
	
}

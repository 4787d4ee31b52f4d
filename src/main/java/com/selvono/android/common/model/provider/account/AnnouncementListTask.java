/*
 * Loads one page of announcements for a group in a BaseLoader task. load() delegates to
 * loadAnnouncements(), which forwards groupId, pageIndex and pageSize to the shared remote DAO and
 * returns its wrapper as is.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.AnnoucementListWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class AnnouncementListTask extends BaseLoader {

	final CircleDataModel circleDataModel;
	private final int groupId;
	/**
	 * Paging values are passed through unchanged; this class does not check their ranges.
	 */
	private final int pageIndex;
	private final int pageSize;
	
	AnnouncementListTask(CircleDataModel circleDataModel, Activity activity, Callback callback, int groupId, int pageIndex, int pageSize) {
		super(activity, callback);
		this.circleDataModel = circleDataModel;
		this.groupId = groupId;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public Object load() {
		return this.loadAnnouncements();
	}
	
	/**
	 * A null or empty wrapper from the DAO reaches the caller untouched.
	 */
	public AnnoucementListWrapper loadAnnouncements() {
		return circleDataModel.remoteDao.getAnnouncementList(groupId, pageIndex, pageSize);
	}
	
}

/*
 * Loads a page of published dynamics in a BaseLoader task. The mode picks between the public list
 * and the regular published list, and both receive the same group, paging, distance and size
 * arguments. An empty result is turned into null.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.DynamicListWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class DynamicListTask extends BaseLoader {

	final CircleDataModel circleDataModel;
	/**
	 * Only the value 1 selects the public list. Any other value, including 0 or negatives, selects
	 * the regular published list.
	 */
	private final int mode;
	private final int groupId;
	private final int pageIndex;
	private final int pageSize;
	/**
	 * Passed straight to the DAO together with size, with no checking here.
	 */
	private final double distance;
	private final int size;
	
	DynamicListTask(CircleDataModel circleDataModel, Activity activity, Callback callback, int mode, int groupId, int pageIndex, int pageSize, double distance, int size) {
		super(activity, callback);
		this.circleDataModel = circleDataModel;
		this.mode = mode;
		this.groupId = groupId;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.distance = distance;
		this.size = size;
	}

	@Override
	public Object load() {
		return this.loadDynamics();
	}
	
	public DynamicListWrapper loadDynamics() {
		DynamicListWrapper listWrapper;
		if (mode == 1) {
			listWrapper = circleDataModel.remoteDao.getPublicPublishedDynamicList(groupId, pageIndex, pageSize, distance, size);
		} else {
			listWrapper = circleDataModel.remoteDao.getPublishedDynamicList(groupId, pageIndex, pageSize, distance, size);
		}
		// A null wrapper, a null response and an empty response all give null. Callers therefore
		// cannot tell "no data" apart from a failed fetch.
		if (listWrapper != null && listWrapper.getResponse() != null && listWrapper.getResponse().size() > 0) {
			return listWrapper;
		}
		return null;
	}

}

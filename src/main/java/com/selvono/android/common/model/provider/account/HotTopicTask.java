/*
 * Loads one page of circle hot topics in a BaseLoader task. load() delegates to loadHotTopics(),
 * which returns the DAO's HotTopicWrapper as received.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.HotTopicWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class HotTopicTask extends BaseLoader {

	final CircleDataModel circleDataModel;
	private final int page;
	private final int pageSize;
	
	HotTopicTask(CircleDataModel circleDataModel, Activity activity, Callback callback, int page, int pageSize) {
		super(activity, callback);
		this.circleDataModel = circleDataModel;
		this.page = page;
		this.pageSize = pageSize;
	}

	@Override
	public Object load() {
		return this.loadHotTopics();
	}
	
	public HotTopicWrapper loadHotTopics() {
		// page and pageSize are forwarded without range checks.
		return circleDataModel.remoteDao.getCircleHotTopics(page, pageSize);
	}

}

/*
 * Searches circle topics by keyword one page at a time in a BaseLoader task. load() delegates to
 * searchHotTopics(), which forwards page, pageSize and keyword to the remote DAO and returns its
 * HotTopicWrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.HotTopicWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class HotTopicSearchTask extends BaseLoader {

	final CircleDataModel circleDataModel;
	private final int page;
	private final int pageSize;
	private final String keyword;
	
	HotTopicSearchTask(CircleDataModel circleDataModel, Activity activity, Callback callback, int page, int pageSize, String keyword) {
		super(activity, callback);
		this.circleDataModel = circleDataModel;
		this.page = page;
		this.pageSize = pageSize;
		this.keyword = keyword;
	}

	@Override
	public Object load() {
		return this.searchHotTopics();
	}
	
	public HotTopicWrapper searchHotTopics() {		
		// The keyword is passed unchanged, so null or empty text goes to the DAO as is.
		return circleDataModel.remoteDao.searchCircleTopics(page, pageSize, keyword);
	}

}

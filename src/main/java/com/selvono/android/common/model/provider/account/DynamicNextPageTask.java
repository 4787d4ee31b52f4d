/*
 * Fetches a page of the circle dynamic list as a RequestTask, which also takes a secondary
 * callback and a cache file name. When items arrive, the last one's id and last-comment time are
 * written into the shared CircleDataModel fields dynamicId and dynamicTime. DynamicRefreshTask
 * writes the same fields, so the cursor holds whichever of the two ran last.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.wrapper.DynamicListWrapper;
import com.selvono.android.common.model.provider.RequestTask;
import com.selvono.android.common.utils.UIHelper;

class DynamicNextPageTask extends RequestTask<DynamicListWrapper> {

	final CircleDataModel circleDataModel;
	private final int groupId;
	private final String keyword;
	
	DynamicNextPageTask(CircleDataModel circleDataModel, Activity activity, Callback callback, Callback secondaryCallback, String cacheFile,
			int groupId, String keyword) {
		// The secondary callback and cacheFile are passed only to the RequestTask superclass. This
		// class never reads them.
		super(activity, callback, secondaryCallback, cacheFile);
		this.circleDataModel = circleDataModel;
		this.groupId = groupId;
		this.keyword = keyword;
	}

	@Override
	public DynamicListWrapper load() {
		return loadNextDynamicPage();
	}
	
	public DynamicListWrapper loadNextDynamicPage() {
		// Always passes 0 and 0.0 as the cursor, not the stored dynamicId and
		// dynamicTime. Its result then overwrites that shared cursor.
		DynamicListWrapper listWrapper = circleDataModel.remoteDao.getCircleDynamicList(groupId, UIHelper.getDefaultPageSize(), 0, 0.0, 0, keyword);
		if (listWrapper != null && listWrapper.getResponse() != null && listWrapper.getResponse().size() > 0) {
			// the last item is the cursor for the next page
			DynamicDetail last = (DynamicDetail)listWrapper.getResponse().get(listWrapper.getResponse().size()-1);
			circleDataModel.dynamicId = last.getId();
			circleDataModel.dynamicTime = last.getLastCommentTime();
		} else {
			// On an empty or missing response the cursor fields are left as they were and the
			// caller gets null.
			listWrapper = null;
		}
		return listWrapper;
	}

}

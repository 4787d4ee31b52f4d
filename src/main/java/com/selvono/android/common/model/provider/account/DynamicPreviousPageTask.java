/*
 * Fetches a page of the public circle dynamic list as a RequestTask, always with a zero id and 0.0
 * time as the cursor. The last item received moves the shared hotDynamicId and hotDynamicTime.
 * These are separate from the dynamicId and dynamicTime used by the non-public list.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.wrapper.DynamicListWrapper;
import com.selvono.android.common.model.provider.RequestTask;
import com.selvono.android.common.utils.UIHelper;

class DynamicPreviousPageTask extends RequestTask<DynamicListWrapper> {

	final CircleDataModel circleDataModel;
	private final int groupId;
	private final String keyword;
	
	DynamicPreviousPageTask(CircleDataModel circleDataModel, Activity activity, Callback callback, Callback secondaryCallback, String cacheFile,
			int groupId, String keyword) {
		super(activity, callback, secondaryCallback, cacheFile);
		this.circleDataModel = circleDataModel;
		this.groupId = groupId;
		this.keyword = keyword;
	}

	@Override
	public DynamicListWrapper load() {
		return loadPreviousDynamicPage();
	}
	
	public DynamicListWrapper loadPreviousDynamicPage() {
		// Like the next-page task, this starts from a zero cursor rather than the stored hot
		// cursor, so it always requests from the start of the list.
		DynamicListWrapper listWrapper = circleDataModel.remoteDao.getPublicCircleDynamicList(groupId, UIHelper.getDefaultPageSize(), 0, 0.0, 0, keyword);
		if (listWrapper != null && listWrapper.getResponse() != null && listWrapper.getResponse().size() > 0) {
			// the last item is the cursor for the next page
			DynamicDetail last = (DynamicDetail)listWrapper.getResponse().get(listWrapper.getResponse().size()-1);
			// Overwrites the hot cursor that DynamicReloadTask also writes.
			circleDataModel.hotDynamicId = last.getId();
			circleDataModel.hotDynamicTime = last.getLastCommentTime();
		} else {
			// Returning null on empty leaves hotDynamicId and hotDynamicTime untouched.
			listWrapper = null;
		}
		return listWrapper;
	}
}

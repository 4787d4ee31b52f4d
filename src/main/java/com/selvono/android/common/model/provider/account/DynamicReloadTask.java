/*
 * BaseLoader task that pages the public circle dynamic list from a cursor given by the caller and
 * advances the shared hot cursor. It mirrors DynamicRefreshTask but targets the public list and
 * writes hotDynamicId and hotDynamicTime, which DynamicPreviousPageTask also writes.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.wrapper.DynamicListWrapper;
import com.selvono.android.common.model.provider.BaseLoader;
import com.selvono.android.common.utils.UIHelper;

class DynamicReloadTask extends BaseLoader {

	final CircleDataModel circleDataModel;
	private final int userId;
	private final int lastId;
	/**
	 * Cursor time paired with lastId. Both come from the caller, not from the model's hot fields.
	 */
	private final double lastTime;
	private final String keyword;
	
	DynamicReloadTask(CircleDataModel circleDataModel, Activity activity, Callback callback, int userId, int lastId, double lastTime, String keyword) {
		super(activity, callback);
		this.circleDataModel = circleDataModel;
		this.userId = userId;
		this.lastId = lastId;
		this.lastTime = lastTime;
		this.keyword = keyword;
	}

	@Override
	public Object load() {
		return this.reloadDynamicPage();
	}
	
	public DynamicListWrapper reloadDynamicPage() {
		DynamicListWrapper listWrapper = 
				circleDataModel.remoteDao.getPublicCircleDynamicList(userId, UIHelper.getDefaultPageSize(), lastId, lastTime, 0, keyword);
		if (listWrapper != null && listWrapper.getResponse() != null && listWrapper.getResponse().size() > 0) {
			// the last item is the cursor for the next page
			DynamicDetail last = (DynamicDetail)listWrapper.getResponse().get(listWrapper.getResponse().size()-1);
			// Whichever of this task and DynamicPreviousPageTask finishes last leaves its final
			// item as the hot cursor.
			circleDataModel.hotDynamicId = last.getId();
			circleDataModel.hotDynamicTime = last.getLastCommentTime();
		} else {
			// An empty page yields null and keeps the previous hot cursor.
			listWrapper = null;
		}
		return listWrapper;
	}

}

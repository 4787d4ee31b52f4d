/*
 * Runs the remote addAnnouncementComment call with a work id, a page index and text in a
 * BaseLoader task. load() returns the WorkCommentWrapper from the DAO without inspecting it.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.WorkCommentWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class WorkCommentListTask extends BaseLoader {

	final CircleDataModel circleDataModel;
	private final int workId;
	private final int pageIndex;
	/**
	 * Text sent as the third argument, unchanged, so null or empty content is passed through.
	 */
	private final String content;
	
	WorkCommentListTask(CircleDataModel circleDataModel, Activity activity, Callback callback, int workId, int pageIndex, String content) {
		super(activity, callback);
		this.circleDataModel = circleDataModel;
		this.workId = workId;
		this.pageIndex = pageIndex;
		this.content = content;
	}

	@Override
	public Object load() {
		return this.loadWorkComments();
	}
	
	public WorkCommentWrapper loadWorkComments() {
		return circleDataModel.remoteDao.addAnnouncementComment(workId, pageIndex, content);
	}
	
}

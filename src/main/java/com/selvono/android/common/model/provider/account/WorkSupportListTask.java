/*
 * Runs the remote supportAnnouncement call with a work id and paging values in a BaseLoader task.
 * load() delegates to loadWorkSupports() and returns the resulting WorkSupportWrapper unchanged.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.WorkSupportWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class WorkSupportListTask extends BaseLoader {

	final CircleDataModel circleDataModel;
	private final int workId;
	private final int pageIndex;
	private final int pageSize;
	
	WorkSupportListTask(CircleDataModel circleDataModel, Activity activity, Callback callback, int workId, int pageIndex, int pageSize) {
		super(activity, callback);
		this.circleDataModel = circleDataModel;
		this.workId = workId;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public Object load() {
		return this.loadWorkSupports();
	}
	
	public WorkSupportWrapper loadWorkSupports() {
		// Values go in the order workId, pageIndex, pageSize, with no range checks here.
		return circleDataModel.remoteDao.supportAnnouncement(workId, pageIndex, pageSize);
	}
	
}

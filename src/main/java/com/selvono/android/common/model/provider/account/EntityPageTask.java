/*
 * Runs the remote hideDynamic call with two integers in a BaseLoader task. load() returns the
 * resulting EntityWrapper as received.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class EntityPageTask extends BaseLoader {

	final CircleDataModel circleDataModel;
	private final int groupId;
	private final int pageIndex;
	
	EntityPageTask(CircleDataModel circleDataModel, Activity activity, Callback callback, int groupId, int pageIndex) {
		super(activity, callback);
		this.circleDataModel = circleDataModel;
		this.groupId = groupId;
		this.pageIndex = pageIndex;
	}

	@Override
	public Object load() {
		return this.loadEntityPage();
	}
	
	public EntityWrapper loadEntityPage() {
		// groupId goes first and pageIndex second, unchanged and unchecked.
		return circleDataModel.remoteDao.hideDynamic(groupId, pageIndex);
	}

}

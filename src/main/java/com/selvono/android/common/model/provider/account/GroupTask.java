/*
 * Runs the remote transferCircleGroup call with a group id and page index in a BaseLoader task.
 * load() returns the MyGroupWrapper from the DAO unchanged.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.MyGroupWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class GroupTask extends BaseLoader {

	final CircleDataModel circleDataModel;
	private final int groupId;
	private final int pageIndex;
	
	GroupTask(CircleDataModel circleDataModel, Activity activity, Callback callback, int groupId, int pageIndex) {
		super(activity, callback);
		this.circleDataModel = circleDataModel;
		this.groupId = groupId;
		this.pageIndex = pageIndex;
	}

	@Override
	public Object load() {
		return this.loadGroup();
	}
	
	public MyGroupWrapper loadGroup() {
		// Only two integers are sent, and the result is not checked.
		return circleDataModel.remoteDao.transferCircleGroup(groupId, pageIndex);
	}
	
}

/*
 * Fetches the announcement groups for a user id in a BaseLoader task. load() returns the
 * MyGroupListWrapper from the remote DAO unchanged.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class MyGroupListTask extends BaseLoader {

	final CircleDataModel circleDataModel;
	private final int userId;
	
	MyGroupListTask(CircleDataModel circleDataModel, Activity activity, Callback callback, int userId) {
		super(activity, callback);
		this.circleDataModel = circleDataModel;
		this.userId = userId;
	}

	@Override
	public Object load() {
		return this.loadMyGroups();
	}
	
	public MyGroupListWrapper loadMyGroups() {
		// userId is forwarded without checks, and the result is not inspected.
		return circleDataModel.remoteDao.getAnnouncementGroups(userId);
	}
	
}

/*
 * Fetches one page of a circle's members in a BaseLoader task. load() delegates to
 * loadCircleMembers(), which passes circleId and pageIndex to the shared remote DAO and returns
 * its wrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleMemberListWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class CircleMemberListTask extends BaseLoader {

	final CircleDataModel circleDataModel;
	private final int circleId;
	private final int pageIndex;
	
	CircleMemberListTask(CircleDataModel circleDataModel, Activity activity, Callback callback, int circleId, int pageIndex) {
		super(activity, callback);
		this.circleDataModel = circleDataModel;
		this.circleId = circleId;
		this.pageIndex = pageIndex;
	}

	@Override
	public Object load() {
		return this.loadCircleMembers();
	}
	
	public CircleMemberListWrapper loadCircleMembers() {
		// Page size is not sent from here; only the id and page index are.
		return circleDataModel.remoteDao.getCircleMemberList(circleId, pageIndex);
	}

}

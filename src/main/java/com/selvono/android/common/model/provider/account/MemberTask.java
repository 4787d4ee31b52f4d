/*
 * Runs the remote deleteAnnouncement call with one id in a BaseLoader task. load() returns the
 * resulting EntityWrapper exactly as the DAO gives it.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class MemberTask extends BaseLoader {

	final CircleDataModel circleDataModel;
	private final int memberId;
	
	MemberTask(CircleDataModel circleDataModel, Activity activity, Callback callback, int memberId) {
		super(activity, callback);
		this.circleDataModel = circleDataModel;
		this.memberId = memberId;
	}

	@Override
	public Object load() {
		return this.loadMember();
	}
	
	public EntityWrapper loadMember() {
		// memberId is the only value sent.
		return circleDataModel.remoteDao.deleteAnnouncement(memberId);
	}

}

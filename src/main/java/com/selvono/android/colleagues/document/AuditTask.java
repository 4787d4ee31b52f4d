/*
 * Loader that submits a review status for a user's invitation to a circle and returns the parsed
 * EntityWrapper from loadData.
 */
package com.selvono.android.colleagues.document;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class AuditTask extends BaseLoader{

	final ColleagueApiImpl owner;
	private final Activity activity;
	private final int circleId;
	private final int status;
	private final int userId;

	AuditTask(ColleagueApiImpl owner, Activity activity, Callback callback,
			Activity activity1, int circleId, int status, int userId) {
		super(activity, callback);
		this.owner = owner;
		this.activity = activity1;
		this.circleId = circleId;
		this.status = status;
		this.userId = userId;
	}

	@Override
	public Object loadData() {
		return fetchAudit();
	}

	/**
	 * Builds its own CircleClient from the separately passed Activity instead of using
	 * owner.client, so it does not depend on the owner having a client.
	 */
	public EntityWrapper fetchAudit(){
		EntityWrapper tc = new CircleClient(activity).auditGroupInvite(circleId, status, userId);
	  return tc;
	}
}

/*
 * Background loader that asks the server to join one circle through the owning ColleagueApiImpl's
 * shared CircleClient. It returns the parsed EntityWrapper as the result of loadData.
 */
package com.selvono.android.colleagues.document;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class ApplyJoinTask extends	BaseLoader {

	final ColleagueApiImpl owner;
	private final int circleId;

	ApplyJoinTask(ColleagueApiImpl owner, Activity activity, Callback callback,
			int circleId) {
		super(activity, callback);
		this.owner = owner;
		this.circleId = circleId;
	}

	@Override
	public Object loadData() {
		return fetchApplyJoin();
	}

	public EntityWrapper fetchApplyJoin() {
		EntityWrapper tc = owner.client.applyJoin(circleId);

		return tc;
	}
}

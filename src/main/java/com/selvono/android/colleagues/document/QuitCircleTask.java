/*
 * Loader that leaves one circle and returns the server's EntityWrapper. Unlike most tasks here, it
 * builds a fresh CircleClient from its fourth argument rather than using the owner's client.
 */
package com.selvono.android.colleagues.document;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class QuitCircleTask extends BaseLoader{

	final ColleagueApiImpl owner;
	private final Activity activity;
	private final int circleId;

	QuitCircleTask(ColleagueApiImpl owner, Activity activity,
			Callback callback, Activity activity1, int circleId) {
		super(activity, callback);
		this.owner = owner;
		this.activity = activity1;
		this.circleId = circleId;
	}

	@Override
	public Object loadData() {
		return fetchQuit();
	}


	public EntityWrapper fetchQuit(){
		EntityWrapper tc = new CircleClient(activity).quitCircle(circleId);
	  return tc;
	}
}

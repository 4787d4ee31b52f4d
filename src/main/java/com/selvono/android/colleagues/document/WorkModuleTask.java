/*
 * Loader that fetches the work modules of one circle through the owner's shared CircleClient, with
 * isPublish passed to the server unchanged. It returns the parsed WorkWrapper from loadData.
 */
package com.selvono.android.colleagues.document;

import android.app.Activity;

import com.selvono.android.colleagues.entity.WorkWrapper;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.provider.BaseLoader;

class WorkModuleTask extends BaseLoader{

	final ColleagueApiImpl owner;
	private final int circleId;
	private final int isPublish;

	WorkModuleTask(ColleagueApiImpl owner, Activity activity,
			Callback callback, int circleId, int isPublish) {
		super(activity, callback);
		this.owner = owner;
		this.circleId = circleId;
		this.isPublish = isPublish;
		
	}

	@Override
	public Object loadData() {
		return fetchWorkModule();
	}

	public WorkWrapper fetchWorkModule(){
		WorkWrapper tc = owner.client.getWorkModule(circleId, isPublish);
	  return tc;
	}
}

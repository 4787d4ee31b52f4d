/*
 * Loader that sends a support request for one work module through the owner's shared CircleClient.
 * It returns the server's EntityWrapper, or null for an empty response, from loadData.
 */
package com.selvono.android.colleagues.document;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class SupportModuleTask extends BaseLoader{
	
	final ColleagueApiImpl owner;
	private final int moduleId;

	SupportModuleTask(ColleagueApiImpl owner, Activity activity,
			Callback callback, int moduleId) {
		super(activity, callback);
		this.owner = owner;
		this.moduleId = moduleId;
	}

	@Override
	public Object loadData() {
		return fetchSupport();
	}

	public EntityWrapper fetchSupport(){
		EntityWrapper tc = owner.client.supportWorkModule(moduleId);
			
			
	  return tc;
	}
}

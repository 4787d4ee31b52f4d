/*
 * Loader that creates a circle with the given name through the owner's shared CircleClient. It
 * returns the parsed CreateCircleWrapper, which is null for an empty response, as the result of
 * loadData.
 */
package com.selvono.android.colleagues.document;

import android.app.Activity;

import com.selvono.android.colleagues.entity.CreateCircleWrapper;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.provider.BaseLoader;

class CreateCircleTask extends BaseLoader{

	final ColleagueApiImpl owner;
	private final String circleName;

	CreateCircleTask(ColleagueApiImpl colleagueApiImpl, Activity activity,
			Callback callback, String circleName) {
		super(activity, callback);
		this.owner = colleagueApiImpl;
		this.circleName = circleName;
	}

	@Override
	public Object loadData() {
		return fetchCreateCircle();
	}


	public CreateCircleWrapper fetchCreateCircle(){
		CreateCircleWrapper tc = owner.client.createCircle(circleName);
			
	
	  return tc;
	}

}

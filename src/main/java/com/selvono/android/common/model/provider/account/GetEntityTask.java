/*
 * Sends a single string id to owner.remoteSource.addFeedback and returns the EntityWrapper it
 * gives back.
 */
package com.selvono.android.common.model.provider.account;

import android.content.Context;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class GetEntityTask extends BaseLoader {
	private final String entityId;
	final AccountProvider owner;
	/**
	 * It is the only task here that takes a Context rather than an Activity, and it passes
	 * setTaskToOtherTaskRef on to the three-argument BaseLoader constructor.
	 */
	GetEntityTask(AccountProvider owner,Context context,Callback callback, boolean setTaskToOtherTaskRef,final String id) {
		super(context, callback, setTaskToOtherTaskRef);
		this.owner = owner;
		
		this.entityId = id;
	}

	@Override
	public Object doInBackground() {
		return loadEntity();
	}
	
	public EntityWrapper loadEntity() {
		EntityWrapper entityWrapper = owner.remoteSource.addFeedback(entityId);
		return entityWrapper;
	}

}

/*
 * Callback that, on success, reloads chat sessions and then starts a RemoveAndReloadTask for
 * targetId, showing a loading indicator. It passes itself so the task can reach circleDataModel.
 * Failures are forwarded to the wrapped callback.
 */
package com.selvono.android.common.model.provider.account;

import android.content.Context;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;

class ReloadCallback implements Callback<EntityWrapper> {
	
	final CircleDataModel circleDataModel;
	private final Context context;
    private final Callback callback;
    private final int targetId;
    
    ReloadCallback(CircleDataModel circleDataModel, Context context, Callback callback, int targetId) {
    	this.circleDataModel = circleDataModel;
    	this.context = context;
    	this.callback = callback;
    	this.targetId = targetId;
    }

	@Override
	public void onSuccess(EntityWrapper entityWrapper) {
		// The wrapper passed to onSuccess is ignored. Chat sessions are reloaded before the
		// follow-up task is started.
		AppModel.getInstance().getChatApi().reloadSessions();
		new RemoveAndReloadTask(this, context, callback, true, targetId).execute();
	}

	@Override
	public void onFailure(String error) {
		if (callback != null) {
			// Guarded because the wrapped callback may be null. When it is null the error is
			// dropped.
			callback.onFailure(error);
		}
	}
    
}

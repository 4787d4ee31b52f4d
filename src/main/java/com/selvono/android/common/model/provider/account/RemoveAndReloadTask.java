/*
 * BaseLoader task started by ReloadCallback. It sets the user status for targetId and then asks
 * the shared CircleDataModel to update its unread flag, returning null.
 */
package com.selvono.android.common.model.provider.account;

import android.content.Context;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.provider.BaseLoader;

class RemoveAndReloadTask extends BaseLoader {
	
	/**
	 * Used only to reach circleDataModel. No other part of ReloadCallback is read.
	 */
	final ReloadCallback reloadCallback;
	private final int targetId;
	
	RemoveAndReloadTask(ReloadCallback reloadCallback, Context context, Callback callback, boolean showLoading, int targetId) {
		super(context, callback, showLoading);
		this.reloadCallback = reloadCallback;
		this.targetId = targetId;
	}

	@Override
	public Object load() {
		return removeAndRefresh();
	}
	
	public Void removeAndRefresh() {
		AppModel.getInstance().getUserApi().setStatus(targetId);
        // Runs after setStatus, so the unread flag is updated only once the status call has
        // returned.
        reloadCallback.circleDataModel.updateUnreadFlag();
        return null;
	}
	
}

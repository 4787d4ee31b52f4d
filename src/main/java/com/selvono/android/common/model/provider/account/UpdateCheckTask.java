/*
 * Fetches update information from the provider cache in a BaseLoader task. The result is stored on
 * the owning UpdateProvider and also returned.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.UpdateWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class UpdateCheckTask extends BaseLoader {

	final UpdateProvider updateModel;

	UpdateCheckTask(UpdateProvider updateModel, Activity activity, Callback callback) {
		super(activity, callback);
		this.updateModel = updateModel;
	}

	@Override
	public Object load() {
		return this.checkUpdate();
	}
	
	public UpdateWrapper checkUpdate() {
		// The field is overwritten even when the fetch yields null, so readers of updateWrapper
		// always see the latest attempt.
		updateModel.updateWrapper = updateModel.providerCache.fetchUpdate();
		return updateModel.updateWrapper;
	}
}

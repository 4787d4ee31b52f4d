/*
 * Overrides doInBackground directly and skips the hook chain. The result of the repository's
 * closeBanner therefore goes to onSuccess on the main thread, whatever its meta status.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

/**
 * Asks the server to close a circle header's join banner for the current user.
 */
class CircleBannerCloseTask extends BaseLoader {
	final CircleGroupProvider provider;
	private final int bannerId;

	CircleBannerCloseTask(CircleGroupProvider provider, Activity activity,
			Callback<EntityWrapper> callback, int bannerId) {
		super(activity, callback);
		this.provider = provider;
		// bannerId is captured at construction, so one task closes one banner.
		this.bannerId = bannerId;
	}

	@Override
	public Object doInBackground() {
		return provider.groupRepository.closeBanner(bannerId);
	}
}

/*
 * Hands the module list from a successful work-module request to the work page's showModules. On
 * failure it shows the message as a toast on the page's activity.
 */
package com.selvono.android.common.ui.fragment;

import com.selvono.android.colleagues.entity.WorkWrapper;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.utils.ToastUtils;

/**
 * Shows the circle's work modules on the work page.
 */
class WorkModuleCallback implements Callback<WorkWrapper> {
	final FragmentWorkActivity fragment;

	WorkModuleCallback(FragmentWorkActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(WorkWrapper response) {
		// A null module list is handled by showModules, which then leaves the page with no
		// modules.
		fragment.showModules(response.getResponse());
	}

	@Override
	public void onFailure(String msg) {
		ToastUtils.show(fragment.activity, msg);
	}
}

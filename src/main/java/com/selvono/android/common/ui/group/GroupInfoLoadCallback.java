/*
 * Callback for loading one group into GroupInfoActivity: a non-null response is stored as
 * groupEntity before initNetworkError is called, a null wrapper or response is ignored, and a
 * failure shows an error toast.
 */
package com.selvono.android.common.ui.group;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.MyGroupWrapper;
import com.selvono.android.common.utils.ToastUtils;

class GroupInfoLoadCallback implements Callback<MyGroupWrapper> {
	final GroupInfoActivity activity;

	GroupInfoLoadCallback(final GroupInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final MyGroupWrapper model) {
		if (model == null || model.getResponse() == null) {
			return;
		}

		activity.groupEntity = model.getResponse();

		activity.initNetworkError();
	}

	@Override
	public void onFailure(final String msg) {
		ToastUtils.showError(activity, msg);
	}
}

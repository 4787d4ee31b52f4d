/*
 * Handles the server's reply to a collect request. On success it shows a toast and sets the
 * detail's collection flag, so later binds see the item as collected. On failure it shows the
 * server's message and leaves the flag unchanged.
 */
package com.selvono.android.common.ui.circle.comment;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

/**收藏**/
class CollectCallback2 implements Callback<EntityWrapper> {

	final DynamicListAdapter adapter;
	private final DynamicDetail detail;

	CollectCallback2(DynamicListAdapter adapter, DynamicDetail detail) {
		this.adapter = adapter;
		this.detail = detail;
	}

	@Override
	public void onSuccess(EntityWrapper data) {
		ToastUtils.showInfo(adapter.activity, "已收藏");
		// Only the local model changes; no view is refreshed here.
		detail.setIsCollection(true);
	}

	@Override
	public void onFailure(String errMsg) {
		ToastUtils.showError(adapter.activity, errMsg);
	}
}

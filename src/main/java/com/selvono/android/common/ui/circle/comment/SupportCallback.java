/*
 * Updates a feed item after a like or unlike request. On success it copies the server's total
 * count and user list into the detail, toggles its isSupport flag, writes the detail back at its
 * index and refreshes the adapter. On failure it only shows the error.
 */
package com.selvono.android.common.ui.circle.comment;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.wrapper.SupportUserWrapper;
import com.selvono.android.common.utils.ToastUtils;

class SupportCallback implements Callback<SupportUserWrapper> {

	final DynamicListAdapter adapter;
	private final DynamicDetail detail;
	private final int position;

	SupportCallback(DynamicListAdapter adapter, DynamicDetail d, int index) {
		this.adapter = adapter;
		detail = d;
		position = index;
	}

	@Override
	public void onSuccess(SupportUserWrapper data) {
		detail.setSupportNum(data.getTotalsize());
		detail.setSupports(data.getResponse());
		// The flag is toggled rather than read from the response, so it flips once per successful
		// request.
		detail.setIsSupport(!detail.isIsSupport());
		// position must be a valid index in adapter.details, or set throws.
		adapter.details.set(position, detail);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(String errMsg) {
		ToastUtils.showError(adapter.activity, errMsg);
	}
}

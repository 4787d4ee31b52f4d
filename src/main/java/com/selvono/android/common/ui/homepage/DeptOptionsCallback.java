/*
 * Relays the department options reply unchanged to the listener given by the select screen, so
 * both success and failure reach it exactly as the data manager reported them.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ListStringWrapper;

class DeptOptionsCallback implements Callback<ListStringWrapper> {
	final DeptSelectListener owner;
	private final Callback listener;

	DeptOptionsCallback(DeptSelectListener owner, Callback listener) {
		super();
		this.owner = owner;
		this.listener = listener;
	}

	@Override
    public void onSuccess(ListStringWrapper response) {
        listener.onSuccess(response);
    }

    @Override
    public void onFailure(String errorMsg) {
        listener.onFailure(errorMsg);
    }
}

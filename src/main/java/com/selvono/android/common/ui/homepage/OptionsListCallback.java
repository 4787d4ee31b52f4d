/*
 * Fills the select screen's list with options from the server, replacing any earlier items and
 * building a fresh adapter; failures show a toast.
 */
package com.selvono.android.common.ui.homepage;

import java.util.ArrayList;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ListStringWrapper;
import com.selvono.android.common.utils.ToastUtils;

class OptionsListCallback implements Callback<ListStringWrapper> {
	final EditPersonalSelectInfoActivity activity;
    OptionsListCallback(
    		EditPersonalSelectInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void onSuccess(ListStringWrapper response) {
        // A null reply or an empty option list leaves the current list and adapter untouched.
        if (null != response && response.getResponse().size() > 0) {
            // items is created on first use, then cleared, so repeated loads never pile up
            // duplicates.
            if (activity.items == null) {
            	activity.items = new ArrayList<String>();
            }
            activity.items.clear();
            activity.items.addAll(response.getResponse());
            activity.adapter = activity.new SelectAdapter();
            activity.listView.setAdapter(activity.adapter);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtils.showLong(activity, errorMsg);
    }
}

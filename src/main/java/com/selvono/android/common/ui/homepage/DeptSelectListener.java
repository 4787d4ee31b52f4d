/*
 * Supplies department choices to the select screen and sends the one the user picks to the server.
 */
package com.selvono.android.common.ui.homepage;

import android.app.Activity;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ListStringWrapper;

class DeptSelectListener implements EditPersonalSelectInfoActivity.SelectInfoCallback {
	final EditPersonalInfoActivity activity;
    DeptSelectListener(
    		EditPersonalInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void loadOptions(Activity activity,
            Callback<ListStringWrapper> listener) {
		this.activity.dataManager.loadDeptOptions(activity,
                new DeptOptionsCallback(this, listener),
                this.activity.sessionId);
    }

    @Override
    public void onItemSelected(String value) {
        AppModel.getInstance().getCollectionApi()
                .updateDept(activity, new DeptUpdateCallback(this, value), value);
    }
}

/*
 * Handles the reply to the leave submission by branching on the status in the wrapper's meta.
 */
package com.selvono.android.common.ui.work;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Result of the leave application. On status 0 it asks the approval lists to refresh and closes
 * the screen; any other status closes the dialog and shows the server's message.
 */
class HolidayApproveCallback implements Callback<EntityWrapper> {
	final HolidayActivity activity;

	HolidayApproveCallback(HolidayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(EntityWrapper result) {
		if (result != null && result.getMeta().getStatus() == 0) {
			Map<String, Object> map = new HashMap<String, Object>();
			// FlowList tabs listen for a map holding this key and reload, so the new application
			// shows when the user returns.
			map.put("refreshApproverList", true);
			EventBus.getDefault().post(map);
			activity.loadingDialog.dismiss();
			ToastUtils.show(activity.context, R.string.approve_success);
			// The dialog is dismissed before finish so that it is not left on a closing window.
			activity.finish();
		} else {
			activity.loadingDialog.dismiss();
			// A null result only closes the dialog and shows no message.
			if (result != null) {
				ToastUtils.show(activity.context, result.getMeta().getMsg());
			}
		}
	}

	@Override
	public void onFailure(String msg) {
		ToastUtils.show(activity.context, msg);
		activity.loadingDialog.dismiss();
	}
}

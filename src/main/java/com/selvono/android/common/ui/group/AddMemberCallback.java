/*
 * Handles the server reply to inviting the chosen circle members, reached through the
 * CircleMemberSelectCallback that sent the request and holds the AddMemberSelectActivity. On
 * success it closes the progress dialog, posts a flag map on the EventBus, shows a toast and
 * finishes the activity. On failure it closes the dialog and shows the error text.
 */
package com.selvono.android.common.ui.group;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class AddMemberCallback implements Callback<EntityWrapper> {
	
	final CircleMemberSelectCallback parent;
	
	AddMemberCallback(CircleMemberSelectCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onSuccess(EntityWrapper entity) {
		// The dialog is dismissed first on both paths, because CircleMemberSelectCallback shows it
		// just before sending the request.
		parent.activity.progressDialog.dismiss();
		Map<String, Boolean> params = new HashMap<String, Boolean>();
		// Any EventBus subscriber that receives Map events sees this single key set to true.
		params.put("addgroupmember_fresh", true);
		EventBus.getDefault().post(params);

		ToastUtils.showMessage(parent.activity, "\u6210\u529f\u53d1\u9001\u9080\u8bf7");
		parent.activity.finish();
	}

	@Override
	public void onFailure(String object) {
		parent.activity.progressDialog.dismiss();
		ToastUtils.showError(parent.activity.context, object);
	}
}

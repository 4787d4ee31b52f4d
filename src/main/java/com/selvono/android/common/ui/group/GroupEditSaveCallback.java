/*
 * Callback for a group save from GroupEditActivity. On success it dismisses the saving dialog,
 * posts an EditMyGroupInfo event carrying groupEntity so MyGroupListController.handleEvent can
 * update the matching row, and finishes. On failure it dismisses the dialog and shows the error.
 */
package com.selvono.android.common.ui.group;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class GroupEditSaveCallback implements Callback<EntityWrapper> {
	final GroupEditActivity activity;

	GroupEditSaveCallback(final GroupEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final EntityWrapper model) {
		activity.savingDialog.dismiss();
		final Map<String, Object> event = new HashMap<String, Object>();
		event.put("EditMyGroupInfo", activity.groupEntity);
		EventBus.getDefault().post(event);
		activity.finish();
	}

	@Override
	public void onFailure(final String msg) {
		activity.savingDialog.dismiss();
		ToastUtils.showError(activity.context, msg);
	}
}

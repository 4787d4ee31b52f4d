/*
 * Applies a group rename after the server answers; groupName is the name that was sent. The field
 * named activity holds the GroupRenameDialogListener, so activity.activity is the group info
 * screen. That screen's qrLoadingDialog is closed on both outcomes. Only a zero meta status
 * updates the name label and groupInfo and then posts an "updateChatGroupName" event carrying the
 * updated groupInfo; a failure shows the error as a toast.
 */
package com.selvono.android.common.ui.communicate;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class GroupNameCallback implements Callback<EntityWrapper> {
	
	final GroupRenameDialogListener activity;
	private final String groupName;

	GroupNameCallback(GroupRenameDialogListener activity, String groupName) {
		this.activity = activity;
		this.groupName = groupName;
	}

	@Override
	public void onSuccess(EntityWrapper data) {
		this.activity.activity.qrLoadingDialog.dismiss();
		if (data.getMeta().getStatus() == 0) {
			this.activity.activity.groupNameText.setText("" + this.groupName);
			this.activity.activity.groupInfo.setGroupName(this.groupName);
			Map<String, Object> event = new HashMap<String, Object>();
			event.put("updateChatGroupName", this.activity.activity.groupInfo);
			EventBus.getDefault().post(event);
		}

	}

	@Override
	public void onFailure(String error) {
		this.activity.activity.qrLoadingDialog.dismiss();
		ToastUtils.show(this.activity.activity.context, error);
	}
}

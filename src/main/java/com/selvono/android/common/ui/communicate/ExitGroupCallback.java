/*
 * Completes leaving a group chat once the exit request sent by ExitGroupDialogListener succeeds,
 * working on that listener's activity. On success it closes exitDialog and removes the group from
 * the local group cache. It then posts a "delChatGroupInfo" event carrying the activity's
 * groupInfo, sets result code 1 and finishes the screen. On failure it closes the dialog and shows
 * a fixed failure message, ignoring the error text.
 */
package com.selvono.android.common.ui.communicate;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class ExitGroupCallback implements Callback<EntityWrapper> {

	final ExitGroupDialogListener parent;

	ExitGroupCallback(ExitGroupDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(EntityWrapper data) {
		this.parent.activity.exitDialog.dismiss();
		AppModel.getInstance().getChatGroupCacheApi()
				.deleteGroup(this.parent.activity.chatGroupId);
		Map<String, Object> event = new HashMap<String, Object>();
		event.put("delChatGroupInfo",
				this.parent.activity.groupInfo);
		EventBus.getDefault().post(event);
		this.parent.activity.setResult(1);
		this.parent.activity.finish();
	}

	@Override
	public void onFailure(String error) {
		this.parent.activity.exitDialog.dismiss();
		ToastUtils.show(this.parent.activity.context, "退出失败！");
	}
}

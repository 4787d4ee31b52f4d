/*
 * Handles the server reply to adding members to a group chat. The request is started by
 * MemberSelectCallback, and this class reaches the group screen through that parent's activity
 * field. The add-member dialog is dismissed on both outcomes. Only a zero meta status posts an
 * "addGroupMember" event with the response and then reloads the group info through the activity's
 * groupInfoCallback; a failure shows the error as a toast.
 */
package com.selvono.android.common.ui.communicate;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ChatGroupInfoWrapper;
import com.selvono.android.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class AddMemberResultCallback implements Callback<ChatGroupInfoWrapper> {

	final MemberSelectCallback parent;

	AddMemberResultCallback(MemberSelectCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(ChatGroupInfoWrapper data) {
		this.parent.activity.addMemberDialog.dismiss();
		// A non-zero status only closes the dialog, with no toast, event or reload.
		if (data.getMeta().getStatus() == 0) {
			Map<String, Object> event = new HashMap<String, Object>();
			event.put("addGroupMember", data.getResponse());
			EventBus.getDefault().post(event);
			AppModel.getInstance()
					.getChatGroupApi()
					.getChatGroupInfo(this.parent.activity,
							this.parent.activity.groupInfoCallback,
							this.parent.activity.chatGroupId);
		}

	}

	@Override
	public void onFailure(String error) {
		this.parent.activity.addMemberDialog.dismiss();
		ToastUtils.show(this.parent.activity.context, error);
	}

}

/*
 * Handles the confirm button of the name dialog shown when inviting a phone contact from
 * InviteContactActivity. It reads the typed name into activity.selectedName. If the name is
 * non-empty, it shows the progress dialog and sends one of two requests: a group member invitation
 * when the activity has a positive circleId, otherwise a friend invitation for the current circle.
 * InviteSendCallback or InviteFriendsCallback then closes both dialogs. An empty name only shows
 * an error.
 */
package com.selvono.android.common.ui.group;

import android.content.DialogInterface;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.widget.CustomDialog;
import com.selvono.android.common.utils.ToastUtils;

class InviteDialogClickListener implements DialogInterface.OnClickListener {

	final ContactClickListener parent;

	InviteDialogClickListener(ContactClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog must be a CustomDialog, since the input text is read through that type.
		parent.activity.selectedName = ((CustomDialog) dialog).getInputText();
		if (!StringUtil.isEmpty(parent.activity.selectedName)) {
			parent.activity.progressDialog.show();

			// 调用接口发送邀请
			if (parent.activity.circleId > 0) {
				AppModel.getInstance().getMyGroupApi()
						.invitePhoneMember(parent.activity, new InviteSendCallback(this, dialog),
						parent.activity.circleId,
						parent.activity.selectedPhone,
						parent.activity.selectedName);
			} else {
				//邀请好友
				parent.selectedTagIndex = AppModel.getInstance().getCircleApi().getCurrentCircleId();
				final String token = AppModel.getInstance().getCircleApi().getCurrentCircleName();
				// The friend invitation sends name and phone as one string joined by a hyphen, so
				// name A and phone 123 give A-123. It also sends the current circle id, which is
				// kept on the parent as well, and the current circle name.
				AppModel.getInstance().getColleagueApi().invitePhone(parent.activity, new InviteFriendsCallback(this, dialog), parent.activity.selectedName
						+ "-" + parent.activity.selectedPhone, parent.selectedTagIndex, token);
			}
		} else {
			ToastUtils.showError(parent.activity, "请输入姓名");
		}
	}
}

/*
 * Completes a group member invitation that InviteDialogClickListener sends when the contact screen
 * has a positive circleId. Success and failure both dismiss the progress dialog and the name
 * dialog. Success then shows a simple dialog with the confirmation text, and failure shows a toast
 * with the server message. Unlike the friend path, this path does not update the contact list.
 */
package com.selvono.android.common.ui.group;

import android.content.DialogInterface;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class InviteSendCallback implements Callback<EntityWrapper> {
	final InviteDialogClickListener parent;
	private final DialogInterface dialog;

	InviteSendCallback(InviteDialogClickListener this$0,
			DialogInterface dialog) {
		parent = this$0;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(EntityWrapper entity) {
		InviteContactActivity activity = parent.parent.activity;
		activity.progressDialog.dismiss();
		dialog.dismiss();
		UIHelper.showSimpleDialog(activity.context, "", "\u6210\u529f\u53d1\u9001\u9080\u8bf7");
	}

	@Override
	public void onFailure(String message) {
		InviteContactActivity activity = parent.parent.activity;
		activity.progressDialog.dismiss();
		dialog.dismiss();
		ToastUtils.showError(activity, message);
	}
}

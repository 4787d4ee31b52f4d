/*
 * Finishes a friend invitation that InviteDialogClickListener started for a phone contact. Both
 * outcomes dismiss the progress dialog and the name dialog passed in. On success the response
 * status picks the feedback. For status 0, every contact whose phone equals activity.selectedPhone
 * gets user type 2, so the list redraws with the new state.
 */
package com.selvono.android.common.ui.group;

import android.content.DialogInterface;

import com.selvono.android.colleagues.entity.InviteFriendsWrapper;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Contact;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class InviteFriendsCallback implements Callback<InviteFriendsWrapper> {
	final InviteDialogClickListener parent;
	private final DialogInterface dialog;

	InviteFriendsCallback(InviteDialogClickListener this$0, DialogInterface dialog) {
		parent = this$0;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(InviteFriendsWrapper inviteFriendsWrapper) {
		InviteContactActivity activity = parent.parent.activity;
		activity.progressDialog.dismiss();
		dialog.dismiss();

		// Statuses 1 and 2 show error toasts; any other value is ignored once the dialogs are
		// closed.
		int status = inviteFriendsWrapper.getResponse().getStatus();
		switch (status) {
			case 0://邀请发送成功
				UIHelper.showSimpleDialog(activity.context, "", "\u6210\u529f\u53d1\u9001\u9080\u8bf7");
				for (Contact contact : activity.contacts) {
					// getPhone() is called on each contact, so every entry needs a non-null phone
					// here; the adapter is notified once for each match.
					if (contact.getPhone().equals(activity.selectedPhone)) {
						contact.setUserType(2);
						activity.contactAdapter.notifyDataSetChanged();
					}
				}
				break;
			case 1:
				ToastUtils.showError(activity, "已邀请");
				break;
			case 2:
				ToastUtils.showError(activity, "邀请失败");
				break;
			default:
				break;
		}
	}

	@Override
	public void onFailure(String message) {
		InviteContactActivity activity = parent.parent.activity;
		activity.progressDialog.dismiss();
		dialog.dismiss();
		ToastUtils.showError(activity, message);
	}
}

/*
 * Reacts to the result of a phone invitation sent from AddMemberByPhone by reading the numeric
 * status in the response. Status 0 shows a success toast, opens MainActivity and finishes the
 * phone screen. Statuses 1, 2 and 3 show their own toasts and leave the screen open, and any other
 * status does nothing. Request failures show the error text.
 */
package com.selvono.android.common.ui.group;

import android.content.Intent;

import com.selvono.android.colleagues.entity.InviteFriendsWrapper;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.ui.MainActivity;
import com.selvono.android.common.utils.ToastUtils;

class AddMemberPhoneCallback implements Callback<InviteFriendsWrapper> {
	final AddMemberByPhone activity;
	
	AddMemberPhoneCallback(AddMemberByPhone activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(InviteFriendsWrapper invitefriendsWrapper) {
		// Only the status code decides the outcome; no other field of the wrapper is read.
		int status = invitefriendsWrapper.getResponse().getStatus();
		switch (status) {
			case 0:
				ToastUtils.showMessage(activity.context, "邀请成功");
				Intent intent = new Intent(activity.context, MainActivity.class);
				activity.startActivity(intent);
				activity.finish();
				break;
			case 1:
				ToastUtils.showMessage(activity.context, "已邀请");
				break;
			case 2:
				ToastUtils.showMessage(activity.context, "邀请失败");
				break;
			// Status 3 shows the same message as status 2.
			case 3:
				ToastUtils.showMessage(activity.context, "邀请失败");
				break;
			default:
				break;
		}
	}
	
	
	@Override
	public void onFailure(String object) {
		ToastUtils.showError(activity.context, object);
	}
}

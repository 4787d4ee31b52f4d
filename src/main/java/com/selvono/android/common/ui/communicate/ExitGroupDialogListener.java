/*
 * Runs when the user confirms leaving the group. It closes the confirmation dialog, shows the
 * activity's exitDialog and sends the exit request; the reply goes to a new ExitGroupCallback,
 * which dismisses exitDialog again.
 */
package com.selvono.android.common.ui.communicate;

import android.content.DialogInterface;

import com.selvono.android.common.model.AppModel;

class ExitGroupDialogListener implements DialogInterface.OnClickListener {
	final ChatGroupInfoActivity activity;

	ExitGroupDialogListener(ChatGroupInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.exitDialog.show();
		AppModel.getInstance()
				.getChatGroupApi()
				.exitGroup(this.activity,
						new ExitGroupCallback(this),
						this.activity.chatGroupId);
	}
}

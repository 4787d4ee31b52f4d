/*
 * Confirms revoking the viewed user's admin role. It closes the dialog and shows the loading
 * dialog. It then sends flag 0 through setGroupManager with groupId when type is 1, and otherwise
 * through setManager with currentUserId. removeAdminCallback receives the reply.
 */
package com.selvono.android.common.ui.homepage;

import android.content.DialogInterface;

import com.selvono.android.common.model.AppModel;

class SetFlagOffClickListener implements DialogInterface.OnClickListener {

	final UserSettingAcitivity activity; 
	
	SetFlagOffClickListener(UserSettingAcitivity acitivity) {
		this.activity = acitivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.loadingDialog.show();
		if(activity.type == 1){
			AppModel.getInstance().getCircleApi().setGroupManager(activity, activity.removeAdminCallback, activity.groupId, Integer.valueOf(activity.userDetail.getUserID()).intValue(), 0);
		}else{
			 AppModel.getInstance().getCircleApi().setManager(activity, activity.removeAdminCallback, activity.currentUserId, Integer.valueOf(activity.userDetail.getUserID()).intValue(), 0);
		}
	}

}

/*
 * Confirms granting the viewed user the admin role. It makes the same requests as the revoke
 * dialog but with flag 1: setGroupManager for type 1 and setManager otherwise. setAdminCallback
 * receives the reply, and each call passes the group or circle ID before the user ID.
 */
package com.selvono.android.common.ui.homepage;

import android.content.DialogInterface;

import com.selvono.android.common.model.AppModel;

class SetFlagOnClickListener implements DialogInterface.OnClickListener {

	final UserSettingAcitivity activity; 
	
	SetFlagOnClickListener(UserSettingAcitivity acitivity) {
		this.activity = acitivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.loadingDialog.show();
		if(activity.type == 1){
			AppModel.getInstance().getCircleApi().setGroupManager(activity, activity.setAdminCallback, activity.groupId, Integer.valueOf(activity.userDetail.getUserID()).intValue(), 1);
		}else{
			 AppModel.getInstance().getCircleApi().setManager(activity, activity.setAdminCallback, activity.currentUserId, Integer.valueOf(activity.userDetail.getUserID()).intValue(), 1);
		}
	}

}

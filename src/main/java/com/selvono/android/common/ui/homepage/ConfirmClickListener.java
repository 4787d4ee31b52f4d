/*
 * Confirms removing the viewed user. It shows the loading dialog, then for type 1 kicks the user
 * from the group given by groupId, and otherwise removes them from the circle given by
 * currentUserId.
 */
package com.selvono.android.common.ui.homepage;

import android.content.DialogInterface;

import com.selvono.android.common.model.AppModel;

class ConfirmClickListener implements DialogInterface.OnClickListener {

	final UserSettingAcitivity activity; 
	
	ConfirmClickListener(UserSettingAcitivity acitivity) {
		this.activity = acitivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.loadingDialog.show();
		if(activity.type == 1){
			// Each branch sends its reply to its own callback on the activity, deleteCallback for
			// the group and updateCallback for the circle.
			AppModel.getInstance().getMyGroupApi().kickMember(activity, activity.deleteCallback, Integer.valueOf(activity.userDetail.getUserID()).intValue(), activity.groupId);
		}else{
			AppModel.getInstance().getCircleApi().removeMember(activity, activity.updateCallback, Integer.valueOf(activity.userDetail.getUserID()).intValue(), activity.currentUserId);
		}
	}

}

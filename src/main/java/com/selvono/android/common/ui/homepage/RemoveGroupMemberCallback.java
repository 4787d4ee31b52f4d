/*
 * Handles the reply to kicking a member from a group, and the loading dialog always closes. A zero
 * status hides the kick action, shows a confirmation, posts maps under finishUserDetailActivity
 * and EVENT_BUS_KEY_REFRESH_CIRCLE_GROUP_MEMBERS, then closes the screen. Any other status leaves
 * the screen open without a message, and failure shows the error.
 */
package com.selvono.android.common.ui.homepage;

import android.view.View;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

import java.util.HashMap;

class RemoveGroupMemberCallback implements Callback<EntityWrapper> {

	final UserSettingAcitivity activity; 
	
	RemoveGroupMemberCallback(UserSettingAcitivity acitivity) {
		this.activity = acitivity;
	}

	@Override
	public void onSuccess(EntityWrapper wrapper) {
		activity.loadingDialog.dismiss();
		if(wrapper.getMeta().getStatus() == 0){
			activity.kickText.setVisibility(View.GONE);
			ToastUtils.showToast(activity, "成功踢出群组");
			// 通知EventBus
			HashMap<String, Boolean> MsMap2 = new HashMap<String, Boolean>();
			MsMap2.put("finishUserDetailActivity", true);
			EventBus.getDefault().post(MsMap2);
			HashMap<String, Object> MsMap1 = new HashMap<String, Object>();
			MsMap1.put("EVENT_BUS_KEY_REFRESH_CIRCLE_GROUP_MEMBERS",activity.userDetail.getUserID());
			EventBus.getDefault().post(MsMap1);
			activity.finish();
		}
	}

	@Override
	public void onFailure(String error) {
		activity.loadingDialog.dismiss();
		ToastUtils.showError(activity, error);
	}

}

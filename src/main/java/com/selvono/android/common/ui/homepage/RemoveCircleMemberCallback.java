/*
 * Handles the reply to removing a member from a circle, and the loading dialog always closes. A
 * zero status hides the kick action, shows a confirmation and posts three single-key maps on the
 * EventBus: the removed user ID, a request to finish the user detail screen and a member-list
 * refresh. It then closes this screen. Any other status leaves the screen open with no message.
 */
package com.selvono.android.common.ui.homepage;

import android.view.View;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

import java.util.HashMap;

class RemoveCircleMemberCallback implements Callback<EntityWrapper> {

	final UserSettingAcitivity activity; 
	
	RemoveCircleMemberCallback(UserSettingAcitivity acitivity) {
		this.activity = acitivity;
	}

	@Override
	public void onSuccess(EntityWrapper wrapper) {
		activity.loadingDialog.dismiss();
		if(wrapper.getMeta().getStatus() == 0){
			activity.kickText.setVisibility(View.GONE);
			ToastUtils.showToast(activity, "成功踢出圈子");
			// 通知EventBus
			HashMap<String, Integer> MsMap = new HashMap<String, Integer>();
			// The deleted ID is posted as an int, while the refresh event carries the ID as
			// getUserID returns it.
			MsMap.put("deletecirclemember", Integer.valueOf(activity.userDetail.getUserID()).intValue());
			EventBus.getDefault().post(MsMap);
			HashMap<String, Boolean> MsMap2 = new HashMap<String, Boolean>();
			MsMap2.put("finishUserDetailActivity", true);
			EventBus.getDefault().post(MsMap2);
			HashMap<String, Object> MsMap1 = new HashMap<String, Object>();
			MsMap1.put("EVENT_BUS_KEY_REFRESH_CIRCLE_MEMBERS",activity.userDetail.getUserID());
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

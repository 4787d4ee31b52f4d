/*
 * Chooses which of the kick, set-admin and remove-admin actions to show by comparing the role code
 * returned by the server with the viewed user's userType. It only ever makes actions visible here,
 * and failure shows the error.
 */
package com.selvono.android.common.ui.homepage;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.UserIsManagerWrapper;
import com.selvono.android.common.utils.ToastUtils;

class ManagerStatusCallback implements Callback<UserIsManagerWrapper> {

	final UserSettingAcitivity activity; 
	
	ManagerStatusCallback(UserSettingAcitivity acitivity) {
		this.activity = acitivity;
	}

	@Override
	public void onSuccess(UserIsManagerWrapper wrapper) {
		if(wrapper != null){
			// userType 3 hides all three actions, whatever the server returns.
			if(activity.userType == 3){
				activity.kickText.setVisibility(View.GONE);
				activity.removeAdminText.setVisibility(View.GONE);
				activity.setAdminText.setVisibility(View.GONE);
			}else{
				// Kick shows when the codes differ and the server code is 1, or when it is 2 and
				// userType is 0. For example, server 2 with userType 2 shows nothing.
				if(wrapper.getResponse() != activity.userType){
					if(wrapper.getResponse() == 1){
						activity.kickText.setVisibility(View.VISIBLE);
					}else if(wrapper.getResponse() == 2){
						if(activity.userType == 0){
							activity.kickText.setVisibility(View.VISIBLE);
						}
					}
				}
				if(wrapper.getResponse() == 1){
					if(activity.userType == 2){
						activity.removeAdminText.setVisibility(View.VISIBLE);
					}else if(activity.userType == 0){
						activity.setAdminText.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	@Override
	public void onFailure(String error) {
		ToastUtils.showError(activity, error);
	}

}

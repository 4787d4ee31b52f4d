/*
 * Ends the loading state of the attendance settings screen after a server call by calling
 * showContent on both success and failure. The reply body and the error text are not used.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;

class AttendanceSettingCallback implements Callback<EntityWrapper> {

	AttendanceSettingCallback(AttendanceSettingActivity activity) {
		this.activity = activity;
	}

	final AttendanceSettingActivity activity;



	@Override
	public void onSuccess(EntityWrapper t) {
       
        activity.showContent();
		
	}



	@Override
	public void onFailure(String errorMessage) {
		activity.showContent();
	}

	
}

/*
 * Handles the reply to a birthday update. On success it writes the new date into the cached user
 * detail, saves it, returns the date string to the caller as an OK result and closes the screen.
 * On failure it shows the error, and the screen stays open.
 */
package com.selvono.android.common.ui.homepage;

import android.app.Activity;
import android.content.Intent;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class BirthdaySaveCallback2 implements Callback<EntityWrapper> {

	final BirthdayActivity activity; 
	
	BirthdaySaveCallback2(BirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(EntityWrapper wrapper) {
		UserDetail userDetail = AppModel.getInstance().getUserApi().getUserDetail();
		// Uses the same unpadded format as the request, so the string returned under "date"
		// matches what was sent, e.g. "1990-3-7 00:00:00".
		activity.selectedDate = (new StringBuilder())
				.append(activity.year).append("-")
				.append(activity.month).append("-")
				.append(activity.day)
				.append(" 00:00:00").toString();
		userDetail.setBirthday(UIHelper.parseDateTime(activity.selectedDate));
		activity.saveDetail(userDetail);
		
		Intent intent = new Intent();
		intent.putExtra("date", activity.selectedDate);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	public void onFailure(String error) {
		ToastUtils.showError(activity.context, error);
	}

}

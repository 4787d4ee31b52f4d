/*
 * After the server accepts the sex choice, stores it as a string on the user detail, broadcasts
 * the detail and closes the screen; a failure toasts and keeps the screen open.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ToastUtils;

class SexUpdateCallback implements Callback<EntityWrapper> {
	final EditPersonalSexActivity activity;
    SexUpdateCallback(
    		EditPersonalSexActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void onSuccess(EntityWrapper response) {
        // String.valueOf turns the activity's sex value into its text form.
        activity.userDetail.setSex(String.valueOf(activity.sex));
        EventPoster.getInstance().postUserDetailUpdate(
        		activity.userDetail);
        activity.finish();
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtils.showLong(activity.context, errorMsg);
    }
}

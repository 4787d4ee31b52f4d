/*
 * Completes a city change. On success it copies the activity's title into the user's area,
 * broadcasts the updated detail, returns RESULT_OK and closes the screen; on failure it only
 * toasts and stays open.
 */
package com.selvono.android.common.ui.homepage;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ToastUtils;

class CityUpdateCallback implements Callback<EntityWrapper> {
	final CityItemClickListener2 owner;
	CityUpdateCallback(CityItemClickListener2 owner) {
		super();
		this.owner = owner;
	}

	@Override
    public void onSuccess(EntityWrapper response) {
        // The title is read when the reply arrives, not when the request was sent.
        owner.activity.userDetail.setArea(owner.activity.title);
        EventPoster.getInstance().postUserDetailUpdate(
        		owner.activity.userDetail);
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtils.showLong(owner.activity.context, errorMsg);
    }
}

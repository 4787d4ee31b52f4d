/*
 * After the server accepts an email change, stores the value on the edit screen's user detail and
 * broadcasts it so other listeners refresh; a failure toasts the error and changes nothing.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ToastUtils;

class EmailUpdateCallback implements Callback<EntityWrapper> {
	final EmailEditListener owner;
	/**
	 * Email as submitted, held until the reply arrives.
	 */
	private final String email;

	EmailUpdateCallback(EmailEditListener owner, String email) {
		super();
		this.owner = owner;
		this.email = email;
	}

	@Override
    public void onSuccess(EntityWrapper response) {
        owner.activity.userDetail.setEmail(email);
        EventPoster.getInstance().postUserDetailUpdate(
        		owner.activity.userDetail);
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtils.showLong(owner.activity, errorMsg);
    }
}

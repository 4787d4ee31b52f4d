/*
 * Once the server succeeds, applies a saved contact value to the activity's user detail and
 * broadcasts the change; a failure only shows the error as a toast and leaves the detail as it
 * was.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ToastUtils;

class ContactUpdateCallback implements Callback<EntityWrapper> {
	final ContactEditListener owner;
	/**
	 * Value captured at request time.
	 */
	private final String contact;

	ContactUpdateCallback(ContactEditListener owner, String contact) {
		super();
		this.owner = owner;
		this.contact = contact;
	}

	@Override
    public void onSuccess(EntityWrapper response) {
        owner.activity.userDetail.setContact(contact);
        EventPoster.getInstance().postUserDetailUpdate(
        		owner.activity.userDetail);
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtils.showLong(owner.activity, errorMsg);
    }
}

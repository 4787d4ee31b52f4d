/*
 * Applies an accepted signature to the edit screen's user detail and posts the updated detail for
 * other screens; on failure it toasts the error and the old signature stays.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ToastUtils;

class SignatureUpdateCallback implements Callback<EntityWrapper> {
	final SignatureEditListener owner;
	/**
	 * Signature text as sent, kept until the reply arrives.
	 */
	private final String signature;

	SignatureUpdateCallback(SignatureEditListener owner, String signature) {
		super();
		this.owner = owner;
		this.signature = signature;
	}

	@Override
    public void onSuccess(EntityWrapper response) {
        owner.activity.userDetail.setSignature(signature);
        EventPoster.getInstance().postUserDetailUpdate(
        		owner.activity.userDetail);
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtils.showLong(owner.activity, errorMsg);
    }
}

/*
 * Applies an accepted nickname to the edit screen's user detail and posts the updated detail so
 * other screens can refresh; on failure it toasts the error and the detail keeps the old name.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ToastUtils;

class NicknameUpdateCallback implements Callback<EntityWrapper> {
	final NicknameEditListener owner;
	/**
	 * Nickname as sent, held until the reply.
	 */
	private final String nickname;

	NicknameUpdateCallback(NicknameEditListener owner, String nickname) {
		super();
		this.owner = owner;
		this.nickname = nickname;
	}

	@Override
    public void onSuccess(EntityWrapper response) {
        owner.activity.userDetail.setNickName(nickname);
        EventPoster.getInstance().postUserDetailUpdate(
        		owner.activity.userDetail);
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtils.showLong(owner.activity, errorMsg);
    }
}

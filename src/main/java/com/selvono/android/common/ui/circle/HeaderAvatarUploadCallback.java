/*
 * Handles the join response that HeaderAvatarClickListener starts, reaching the header through
 * that listener. Success shows the joined view in place of the join button and sets the header's
 * flagOn. Failure shows the server message in a toast.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class HeaderAvatarUploadCallback implements Callback<EntityWrapper> {
	final HeaderAvatarClickListener avatarClickListener;

	HeaderAvatarUploadCallback(HeaderAvatarClickListener listener) {
		this.avatarClickListener = listener;
	}

	@Override
	public void onSuccess(EntityWrapper t) {
		avatarClickListener.header.joinedView.setVisibility(View.VISIBLE);
		avatarClickListener.header.joinButton.setVisibility(View.GONE);
		avatarClickListener.header.flagOn = true;
	}

	@Override
	public void onFailure(String message) {
		ToastUtils.showFailure(avatarClickListener.header.context, message);
	}
}

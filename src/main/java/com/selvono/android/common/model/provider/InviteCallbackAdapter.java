/*
 * Passes the result of the invite-content load back to the owning ShareHelper. On success the
 * content is stored in its inviteContent field and then handed to its InviteListener. On failure
 * the message goes to the listener unchanged.
 */
package com.selvono.android.common.model.provider;

import com.selvono.android.common.model.entity.InviteContent;
import com.selvono.android.common.model.callback.Callback;

class InviteCallbackAdapter implements Callback<InviteContent> {
	final ShareHelper manager;

	InviteCallbackAdapter(ShareHelper manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(InviteContent content) {
			manager.inviteContent =content;
			manager.callback.onInviteContent(manager.inviteContent);
	}

	@Override
	public void onFailure(String message) {
		manager.callback.onInviteError(message);
	}

}

/*
 * Task created and started by CircleGroupProvider.getInviteContent; doInBackground returns the
 * repository's getCircleGroupInviteContent result. That result is a
 * CircleGroupInviteContentWrapper rather than the EntityWrapper the other circle tasks return.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleGroupInviteContentWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class CircleGroupInviteTask extends BaseLoader {
	final CircleGroupProvider provider;
	private final int groupId;
	
	CircleGroupInviteTask(CircleGroupProvider provider,
								Activity activity, Callback<CircleGroupInviteContentWrapper> callback,
								int groupId) {
		super(activity, callback);
		this.provider = provider;
		this.groupId = groupId;
	}
	
	@Override
	public Object doInBackground() {
		return fetchInviteContent();
	}
	
	public CircleGroupInviteContentWrapper fetchInviteContent() {
		// Only the group id is sent, and the wrapper comes back unchanged, null included.
		return provider.groupRepository.getCircleGroupInviteContent(groupId);
	}
}

/*
 * Task created and started by CircleGroupProvider.invitePhoneMember; doInBackground returns the
 * repository's inviteNewCircleGroupMember result for the stored group id, user name and nick name.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class CircleEntitySubmitTask extends BaseLoader {
	private final String userName;
	final CircleGroupProvider provider;
	private final int groupId;
	private final String nickName;
	
	/**
	 * invitePhoneMember passes its username and usernote arguments as userName and nickName, so
	 * the note reaches the repository in the nick-name position.
	 */
	CircleEntitySubmitTask(CircleGroupProvider provider,
								Activity activity, Callback<EntityWrapper> callback,
								int groupId, String userName, String nickName) {
		super(activity, callback);
		this.provider = provider;
		this.groupId = groupId;
		this.userName = userName;
		this.nickName = nickName;
	}
	
	@Override
	public Object doInBackground() {
		return submitEntity();
	}
	
	public EntityWrapper submitEntity() {
		return provider.groupRepository.inviteNewCircleGroupMember(groupId, userName, nickName);
	}
}

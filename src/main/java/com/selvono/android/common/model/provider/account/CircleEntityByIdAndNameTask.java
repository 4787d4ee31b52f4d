/*
 * Task created and started by CircleGroupProvider.inviteMembers; when doInBackground runs, it
 * returns the group repository's inviteJoinCircleGroup result for the stored group id and name.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class CircleEntityByIdAndNameTask extends BaseLoader {
	private final String name;
	final CircleGroupProvider provider;
	private final int groupId;
	
	CircleEntityByIdAndNameTask(CircleGroupProvider provider,
								Activity activity, Callback<EntityWrapper> callback,
								int groupId, String name) {
		super(activity, callback);
		this.provider = provider;
		this.groupId = groupId;
		this.name = name;
	}
	
	@Override
	public Object doInBackground() {
		return fetchEntity();
	}
	
	public EntityWrapper fetchEntity() {
		// Both arguments go to the repository unchanged, and the returned EntityWrapper, null
		// included, is what doInBackground hands back.
		return provider.groupRepository.inviteJoinCircleGroup(groupId, name);
	}
}

/*
 * RequestTask variant used by the two-callback loadMyGroups overload; its load() returns the
 * repository's getMyCircleGroupList result for the stored lastTime and pageSize. Both callbacks
 * and the key go straight to RequestTask.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.model.provider.RequestTask;

class MyGroupListAsyncTask extends RequestTask<MyGroupListWrapper> {
	private final double lastTime;

	final CircleGroupProvider provider;
	private final Integer pageSize;

	MyGroupListAsyncTask(CircleGroupProvider provider,
								Activity activity, Callback<MyGroupListWrapper> callback,
								Callback<MyGroupListWrapper> callback2,
								String key, double lastTime, Integer pageSize) {

		super(activity, callback, callback2, key);
		this.provider = provider;
		this.lastTime = lastTime;
		this.pageSize = pageSize;
	}

	@Override
	public MyGroupListWrapper load() {
		return fetchMyGroupList();
	}

	public MyGroupListWrapper fetchMyGroupList() {
		// Makes the same repository call as MyGroupListLoadTask; only the base class and the
		// callbacks differ.
		return provider.groupRepository.getMyCircleGroupList(lastTime, pageSize);
	}
}

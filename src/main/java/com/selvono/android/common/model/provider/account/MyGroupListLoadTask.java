/*
 * Task created and started by the single-callback loadMyGroups overload; doInBackground returns
 * the repository's getMyCircleGroupList result for the stored lastTime and pageSize.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class MyGroupListLoadTask extends BaseLoader {

	private final double lastTime;
	final CircleGroupProvider provider;
	private final Integer pageSize;

	MyGroupListLoadTask(CircleGroupProvider provider,
								Activity activity, Callback<MyGroupListWrapper> callback,
								double lastTime, Integer pageSize) {
		super(activity, callback);
		this.provider = provider;
		this.lastTime = lastTime;
		this.pageSize = pageSize;
	}

	@Override
	public Object doInBackground() {
		return fetchGroupList();
	}

	public MyGroupListWrapper fetchGroupList() {
		// No paging state is kept here: the caller supplies lastTime for each page, and the
		// wrapper comes back unchanged.
		MyGroupListWrapper result = provider.groupRepository.getMyCircleGroupList(lastTime,
				pageSize);

		return result;
	}
}

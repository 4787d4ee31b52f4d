/*
 * Task created and started by CircleGroupProvider.getGroupMembers; doInBackground returns the
 * repository's getCircleGroupMembers result for the stored group id, keyword and page.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleMemberListWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class CircleMemberPageLoadTask extends BaseLoader {
	private final int page;
	private final String keyword;
	final CircleGroupProvider provider;
	private final int groupId;
	
	CircleMemberPageLoadTask(CircleGroupProvider provider,
								Activity activity, Callback<CircleMemberListWrapper> callback,
								int groupId, String keyword, int page) {
		super(activity, callback);
		this.provider = provider;
		this.groupId = groupId;
		this.keyword = keyword;
		this.page = page;
	}
	
	@Override
	public Object doInBackground() {
		return fetchMemberPage();
	}
	
	public CircleMemberListWrapper fetchMemberPage() {
		// The page number is sent as given and no state is kept, so the caller tracks which page
		// comes next; this task never touches CircleMemberManager.
		return provider.groupRepository.getCircleGroupMembers(groupId, keyword, page);
	}
}

/*
 * Fetches one page of a group search, passing the provider's lastCircleId as the cursor, and after
 * a non-empty page moves that cursor to the page's last circle id.
 * CircleGroupProvider.searchGroups and searchMoreGroups create and start it.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.provider.BaseLoader;
import com.selvono.android.common.utils.UIHelper;

class MyGroupListPageTask extends BaseLoader {
	final CircleGroupProvider provider;
	private final String keyword;

	private final Integer pageSize;

	MyGroupListPageTask(CircleGroupProvider provider,
								Activity activity, Callback<MyGroupListWrapper> callback,
								String keyword, Integer pageSize) {

		super(activity, callback);
		this.provider = provider;
		this.keyword = keyword;
		this.pageSize = pageSize;
	}

	@Override
	public Object doInBackground() {
		return fetchPage();
	}

	public MyGroupListWrapper fetchPage() {

		MyGroupListWrapper localResult = provider.groupRepository
				.searchCircleGroups(keyword, pageSize, provider.lastCircleId, UIHelper.getDefaultPageSize());

		// The last group's id is where the next page starts.
		if (localResult != null && localResult.getResponse() != null
				&& localResult.getResponse().size() > 0) {
			MyGroupEntity lastGroup = localResult.getResponse().get(
					localResult.getResponse().size() - 1);
			double lastTime = lastGroup.getCircleId();
			// For a page whose last group has circle id 57, lastCircleId becomes 57 and the next
			// searchMoreGroups sends 57. A null or empty page leaves the cursor as it was, so
			// repeating the call sends the same cursor again.
			provider.lastCircleId = (int) lastTime;
		}

		return localResult;
	}

}

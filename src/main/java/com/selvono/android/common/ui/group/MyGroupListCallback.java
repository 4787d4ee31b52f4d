/*
 * Shows the groups returned by the server in MyGroupListActivity. displayedGroups is always
 * cleared first. A non-empty reply becomes matchedGroups, its size goes into currentPageNum, and
 * its entries are copied into displayedGroups. A null or empty reply leaves the list empty and
 * puts a message in the footer.
 */
package com.selvono.android.common.ui.group;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class MyGroupListCallback implements Callback<MyGroupListWrapper> {
	
	final MyGroupListActivity activity;
	
	MyGroupListCallback(MyGroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(MyGroupListWrapper entity) {
		// currentPageNum is reset to 0 so that an empty reply leaves no stale count.
		activity.currentPageNum = 0;
		activity.displayedGroups.clear();
		if (entity.getResponse() != null && entity.getResponse().size() > 0) {

			activity.matchedGroups.clear();
			activity.matchedGroups = entity.getResponse();

			activity.currentPageNum = activity.matchedGroups.size();
			// A result no larger than the default page size means there is no further page, so the
			// footer switches to its end state with empty text; for example, with a page size of
			// 20, 12 groups end paging.
			if (activity.currentPageNum <= UIHelper.getDefaultPageSize()) {
				activity.emptyViewHelper.showEnd();
				activity.emptyViewHelper.setEndText("");
			}

			activity.displayedGroups.addAll(activity.matchedGroups);
			activity.groupAdapter.notifyDataSetChanged();
		} else {
			activity.groupAdapter.notifyDataSetChanged();
			activity.emptyViewHelper.setEndText("\u5f88\u62b1\u6b49\uff0c\u65e0\u6cd5\u627e\u5230\u8be5\u7ec4\u3002");
			activity.emptyViewHelper.showEnd();
		}

	}

	@Override
	public void onFailure(String message) {
		ToastUtils.showError(activity.context, message);
	}
}

/*
 * Pull-to-refresh handler for the group list: it prepares the list view, then reloads through the
 * controller's groupDataLoader with its shared callback, lastSyncTime and userId, so
 * MyGroupListCallback2 ends the refresh.
 */
package com.selvono.android.common.ui.group;

import android.widget.ListView;

import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;

class GroupListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final MyGroupListController controller;

	GroupListRefreshListener(final MyGroupListController controller) {
		this.controller = controller;
	}

	@Override
	public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
		controller.listView.prepareRefresh();
		controller.groupDataLoader.loadMyGroups(controller.activity,
				controller.groupCallback, controller.lastSyncTime,
				controller.userId);
	}
}

/*
 * Callback for MyGroupListController's group load. On success it refills the shared groups list,
 * toggles the empty footer, ends the pull-to-refresh, redraws the adapter and sets loaded. A
 * failure ends the refresh, shows the error and clears loaded, so the next loadGroups call
 * requests again.
 */
package com.selvono.android.common.ui.group;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

class MyGroupListCallback2 implements Callback<MyGroupListWrapper> {
	final MyGroupListController controller;

	MyGroupListCallback2(final MyGroupListController controller) {
		this.controller = controller;
	}

	@Override
	public void onSuccess(final MyGroupListWrapper model) {
		List<MyGroupEntity> gruops = new ArrayList<MyGroupEntity>();
		// The list is cleared in place because the adapter was created with this same groups list
		// in initData; a null or empty response therefore leaves the list empty and shows the
		// empty icon instead.
		controller.groups.clear();
		if (model.getResponse() != null && model.getResponse().size() > 0) {
			gruops = model.getResponse();
			controller.groups.addAll(gruops);
			controller.listHelper.removeFooter();
		} else {
			controller.listHelper.addFooter();
			controller.listHelper.showEmptyWithIcon(
					R.drawable.no_record_group, true);
		}
		controller.listView.onRefreshComplete();
		controller.adapter.notifyDataSetChanged();
		controller.loaded = true;
	}

	@Override
	public void onFailure(final String msg) {
		controller.listView.onRefreshComplete();
		ToastUtils.showError(controller.activity, msg);
		controller.loaded = false;
	}
}

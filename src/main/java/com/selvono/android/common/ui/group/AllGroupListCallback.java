/*
 * Rebuilds MyGroupListActivity's group list from a server reply and always puts a made-up entry
 * for the current circle first. allGroups holds the full list, and displayedGroups is the copy the
 * adapter shows. Both lists are cleared and refilled, so repeated calls do not duplicate rows. The
 * footer is then switched to its end state with empty text.
 */
package com.selvono.android.common.ui.group;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

class AllGroupListCallback implements Callback<MyGroupListWrapper> {
	
	final MyGroupListActivity activity;
	
	AllGroupListCallback(MyGroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(MyGroupListWrapper entity) {
		// The first row stands for the whole circle: it has the current circle id and the
		// all_public label. MyGroupItemClickListener treats a row whose id equals the activity's
		// circleId as the circle rather than a group.
		MyGroupEntity one = new MyGroupEntity();
		one.setCircleId(AppModel.getInstance().getCircleApi().getCurrentCircleId());
		one.setCircleName(activity.getString(R.string.all_public));
		activity.allGroups.clear();
		activity.allGroups.add(one);
		// A null or empty response still leaves the single circle row in the list.
		if (entity.getResponse() != null && entity.getResponse().size() > 0) {
			activity.allGroups.addAll(entity.getResponse());
		}

		activity.displayedGroups.clear();
		activity.displayedGroups.addAll(activity.allGroups);
		activity.groupAdapter.notifyDataSetChanged();
		activity.emptyViewHelper.setEndText("");
		activity.emptyViewHelper.showEnd();
	}

	@Override
	public void onFailure(String message) {
		ToastUtils.showError(activity, message);
	}
}

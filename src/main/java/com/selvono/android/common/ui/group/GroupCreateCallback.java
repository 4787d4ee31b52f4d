/*
 * Callback for the group-create request from GroupAddActivity. On success it dismisses the loading
 * dialog and records the new circle id. It then posts a group-list refresh, opens member selection
 * wired to the activity's createCallback, and switches the main tab. On failure it dismisses the
 * dialog and shows the error.
 */
package com.selvono.android.common.ui.group;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.entity.wrapper.MyGroupWrapper;
import com.selvono.android.common.ui.communicate.SelectCircleMemberActivity;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ToastUtils;

class GroupCreateCallback implements Callback<MyGroupWrapper> {
	final GroupAddActivity activity;

	GroupCreateCallback(final GroupAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final MyGroupWrapper model) {
		if (model.getResponse() == null) {
			return;
		}
		activity.loadingDialog.dismiss();
		final MyGroupEntity group = model.getResponse();
		// status must hold the new circle id before members are chosen, because
		// GroupInviteSubmitListener sends activity.status as the circle to invite into.
		activity.status = group.getCircleId();

		// 添加好友
		EventPoster.getInstance().postRefreshCircleGroup();
		SelectCircleMemberActivity.startWithGroup(activity, false, false, null,
				null, "添加成员", new CircleMemberSelectDelegate(
						activity.createCallback));

		// Switches the main screen to tab 1. This screen closes once the invite is sent.
		EventPoster.getInstance().postChangeMainTab(1);
	}

	@Override
	public void onFailure(String msg) {
		activity.loadingDialog.dismiss();
		ToastUtils.showError(activity, msg);
	}
}

/*
 * Callback for a circle edit saved from GroupEditActivity. On success it dismisses the saving
 * dialog and stores circleDetail's id and name as the current circle. It then posts an
 * EditMyGroupInfo event carrying circleDetail and closes the screen. On failure it dismisses the
 * dialog and shows the error.
 */
package com.selvono.android.common.ui.group;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class GroupEditCallback implements Callback<EntityWrapper> {
	final GroupEditActivity activity;

	GroupEditCallback(final GroupEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final EntityWrapper model) {
		activity.savingDialog.dismiss();
		// 更新成功
		AppModel
				.getInstance()
				.getCircleApi()
				.saveCurrentCircle(activity.circleDetail.getId(),
						activity.circleDetail.getCircleName());

		// MyGroupListController.handleEvent reads this key, casts the value to MyGroupEntity and
		// copies its name, icon and description into the list entry with the same circle id.
		final Map<String, Object> event = new HashMap<String, Object>();
		event.put("EditMyGroupInfo",
				activity.circleDetail);
		EventBus.getDefault().post(event);

		activity.finish();
	}

	@Override
	public void onFailure(final String msg) {
		activity.savingDialog.dismiss();
		ToastUtils.showError(activity.context, msg);
	}
}

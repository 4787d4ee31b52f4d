/*
 * Chains the next profile save: after the previous update succeeds, it refreshes the user API and
 * then sends activity.sexCode, with profileCallback receiving that reply. A failure only shows the
 * message.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class SexSaveCallback implements Callback<EntityWrapper> {
    final SettingMineActivity activity;
		SexSaveCallback(SettingMineActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onSuccess(EntityWrapper wrapper) {
			AppModel.getInstance().getUserApi().refresh();
			// sexCode is read when this reply arrives, so it carries whatever GenderDialogListener
			// last set: 1 or 2.
			activity.userModel.updateSex(activity, activity.profileCallback,
					activity.sexCode);
		}
		@Override
		public void onFailure(String error) {
			ToastUtils.showError(activity.context, error);
		}
	}

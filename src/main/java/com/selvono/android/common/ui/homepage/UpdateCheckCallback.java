/*
 * Acts on the update check reply. AppInfo.getUpdateType classifies it: a non-zero type starts the
 * update flow and marks a new version, while zero marks none and tells the user with a toast.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.UpdateWrapper;
import com.selvono.android.common.model.util.AppInfo;
import com.selvono.android.common.ui.UpdateChecker;
import com.selvono.android.common.utils.ToastUtils;

class UpdateCheckCallback implements Callback<UpdateWrapper> {
	final SettingActivity activity;

	UpdateCheckCallback(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void onSuccess(UpdateWrapper response) {
        // A null reply does nothing at all.
        if (response != null) {
            int type = AppInfo.getUpdateType(activity,
                    response.getResponse());
            if (type != 0) {
                // Each call builds its own UpdateChecker, so the update check and the new-version
                // flag go through separate instances.
                new UpdateChecker(activity).checkUpdate(
                		activity, response);
                new UpdateChecker(activity)
                        .setHasNewVersion(true);
            } else {
                new UpdateChecker(activity)
                        .setHasNewVersion(false);
                ToastUtils.showShort(activity.context,
                        "该版本已是最新版本");
            }
        }
    }

    @Override
    public void onFailure(String errorMsg) {
    }
}

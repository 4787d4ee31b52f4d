/*
 * Resumes the setting screen's pending action after a successful login, first refreshing its
 * cached user detail from the user API.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.launch.LoginActivity;
import com.selvono.android.common.ui.launch.SetPswActivity;
import com.selvono.android.tongshiquan.R;

class PasswordChangeLoginListener implements LoginActivity.LoginCallback {
	final SettingActivity activity;

	PasswordChangeLoginListener(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void onSuccess() {
        activity.userDetail = AppModel.getInstance().getUserApi().getUserDetail();
        // Only the change-password row is handled, and it opens the password screen; any other
        // pending ID does nothing.
        switch (activity.pendingClickId) {
            case R.id.layout_change_pswd:
                SetPswActivity.startFinishAll(activity,
                        false);
                break;
        }
    }
}

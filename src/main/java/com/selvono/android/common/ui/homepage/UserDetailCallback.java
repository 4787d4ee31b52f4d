/*
 * Receives a user detail reply for UserDetailActivity. It binds the detail to the screen when one
 * is present and shows the error text on failure.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.UserDetailWrapper;
import com.selvono.android.common.utils.ToastUtils;

class UserDetailCallback implements Callback<UserDetailWrapper> {
    final UserDetailActivity activity;

    UserDetailCallback(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserDetailWrapper wrapper) {
        // Assigned before the check, so a null response also clears any earlier
        // activity.userDetail while the views already bound stay unchanged.
        activity.userDetail = wrapper.getResponse();
        if (activity.userDetail != null) {
            activity.bindUserDetail(activity.userDetail);
        }
    }

    @Override
    public void onFailure(String error) {
        ToastUtils.showError(activity, error);
    }
}

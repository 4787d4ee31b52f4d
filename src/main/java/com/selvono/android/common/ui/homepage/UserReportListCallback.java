/*
 * Does the same load as SilentUserReportListCallback, except that failures show the error. A
 * non-empty list replaces activity.reports and calls initNetworkError; a null wrapper or an empty
 * list leaves everything unchanged.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.UserReportListWrapper;
import com.selvono.android.common.utils.ToastUtils;

class UserReportListCallback implements Callback<UserReportListWrapper> {
    final UserReportAcitivity activity;

    UserReportListCallback(UserReportAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserReportListWrapper wrapper) {
        // A reply with no items keeps the current reports rather than clearing them.
        if (wrapper != null && wrapper.getResponse().size() > 0) {
            activity.reports = wrapper.getResponse();
            activity.initNetworkError();
        }
    }

    @Override
    public void onFailure(String error) {
        ToastUtils.showError(activity, error);
    }
}

/*
 * Loads the report list without showing errors. A non-empty response replaces activity.reports and
 * calls initNetworkError. A null wrapper, an empty list or a failure leaves the screen as it is.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.UserReportListWrapper;

class SilentUserReportListCallback implements Callback<UserReportListWrapper> {
    final UserReportAcitivity activity;

    SilentUserReportListCallback(UserReportAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserReportListWrapper wrapper) {
        // The size check means an empty reply never overwrites a list that is already loaded.
        if (wrapper != null && wrapper.getResponse().size() > 0) {
            activity.reports = wrapper.getResponse();
            activity.initNetworkError();
        }
    }

    @Override
    public void onFailure(String error) {

    }
}

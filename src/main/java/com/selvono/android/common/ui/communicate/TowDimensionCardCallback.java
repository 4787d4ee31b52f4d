/*
 * Stores the invite content returned for the two-dimension card screen on the activity. A failure
 * shows the error text as a toast.
 */
package com.selvono.android.common.ui.communicate;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleGroupInviteContentWrapper;
import com.selvono.android.common.utils.ToastUtils;

class TowDimensionCardCallback implements Callback<CircleGroupInviteContentWrapper> {
    final TowDimensionCardActivity activity;

    TowDimensionCardCallback(TowDimensionCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CircleGroupInviteContentWrapper data) {
        // A missing response keeps the previous inviteContent. Nothing is redrawn here, so views
        // only see the new content when they next read the field.
        if (data != null && data.getResponse() != null) {
            activity.inviteContent = data.getResponse();
        }

    }

    @Override
    public void onFailure(String error) {
        ToastUtils.show(activity.context, error);
    }
}

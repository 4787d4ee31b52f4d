/*
 * Handles the reply to confirming an announcement, and both outcomes close the loading indicator
 * first. Failure shows a formatted error toast; success marks the loaded announcement as confirmed
 * and rebuilds the footers.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;

/**
 * Confirms the announcement; on success the confirm button goes away.
 */
class AnnounceDetailCallback3 implements Callback<EntityWrapper>
{

    AnnounceDetailCallback3(AnnouceDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(String s)
    {
        activity.hideLoading();
        ToastUtils.show(activity.context, ErrorMessageUtils.format(s));
    }

    @Override
    public void onSuccess(EntityWrapper entitywrapper)
    {
        activity.hideLoading();
        // Only the local model changes, and no reload of the announcement follows.
        activity.announceDetail.setIsConfirm(true);
        activity.initFooters();
    }

    final AnnouceDetailActivity activity;
}

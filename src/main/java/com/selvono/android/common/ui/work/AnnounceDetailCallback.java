/*
 * Handles the reply to an announcement detail request for AnnouceDetailActivity. Both outcomes
 * hide the loading indicator first; failure toasts the error text, while success stores the
 * detail, rebuilds the footers and binds the comments to the activity's commentController.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.AnnounceDetailWrapper;
import com.selvono.android.common.utils.ToastUtils;

class AnnounceDetailCallback
    implements Callback<AnnounceDetailWrapper>
{

    AnnounceDetailCallback(AnnouceDetailActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public void onFailure(String errorMessage)
    {
        activity.hideLoading();
        ToastUtils.showError(activity, errorMessage);
    }

    @Override
    public void onSuccess(AnnounceDetailWrapper response)
    {
        activity.hideLoading();
        if(response != null && response.getResponse() != null)
        {
            // announceDetail must be set first because initFooters and bind below read it. A
            // null response leaves the screen unchanged.
            activity.announceDetail = response.getResponse();
            activity.initFooters();
            // The controller also receives the activity's announceId and position, which this
            // callback reads but never changes.
            activity.commentController.bind(activity.announceId, activity.announceDetail.getCommentList(), activity.position);
        }
    }

    final AnnouceDetailActivity activity;
}

/*
 * Result handler for posting an announcement comment; it reaches the screen's data through
 * parent.activity.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.WorkCommentWrapper;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;

/**
 * Applies a posted announcement comment locally instead of reloading the announcement.
 */
class WorkCommentCallback implements Callback<WorkCommentWrapper>
{

    WorkCommentCallback(AnnounceDetailCommentListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onFailure(String s)
    {
        // ErrorMessageUtils.format drops the "[code=N]" prefix, so "[code=7]Expired" shows as
        // "Expired".
        ToastUtils.show(parent.activity.context, ErrorMessageUtils.format(s));
    }

    @Override
    public void onSuccess(WorkCommentWrapper workcommentwrapper)
    {
        parent.activity.announceDetail.setCommentNum(1 + parent.activity.announceDetail.getCommentNum());
        parent.activity.announceDetail.getCommentList().add(workcommentwrapper.getResponse());
        // Runs after both the count and the list have changed, so the redraw sees them together.
        parent.activity.refreshSupportAndComments();
    }

    final AnnounceDetailCommentListener parent;
}

/*
 * Applies a submitted comment to the report detail screen. On success, the footer is cleared, the
 * comment count rises by one, the returned comment is appended, the list is rebound and the emoji
 * panel reopens. On failure, loading only ends.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.WorkCommentWrapper;

class CommentSubmitResultCallback
    implements Callback<WorkCommentWrapper>
{

    CommentSubmitResultCallback(CommentSubmitCallback commentsubmitcallback)
    {
        parent = commentsubmitcallback;
    }

    @Override
    public void onFailure(String s)
    {
        parent.activity.hideLoading();
    }

    @Override
    public void onSuccess(WorkCommentWrapper workcommentwrapper)
    {
        parent.activity.hideLoading();
        parent.activity.inputFooter.setText("");
        // The count and the list are changed locally rather than reloaded, so both must change
        // together for the bound view to match.
        parent.activity.report.setCommentNum(1 + parent.activity.report.getCommentNum());
        parent.activity.report.getCommentList().add(workcommentwrapper.getResponse());
        parent.activity.bindSupportAndComments();
        parent.activity.inputFooter.showEmojiPanel();
    }

    final CommentSubmitCallback parent;
}

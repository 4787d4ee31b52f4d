/*
 * Finishes a comment deletion confirmed through DeleteCommentConfirmListener. Both outcomes
 * dismiss the wait dialog held by the originating CommentClickListener, which is reached through
 * two parent links. A failure shows the message, and a success removes the comment locally and
 * rebinds the view.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class DeleteCommentCallback
    implements Callback<EntityWrapper>
{

    DeleteCommentCallback(DeleteCommentConfirmListener deletecommentconfirmlistener, int i)
    {
        parent = deletecommentconfirmlistener;
        commentPosition = i;
    }

    @Override
    public void onFailure(String s)
    {
        parent.parent.deleteDialog.dismiss();
        ToastUtils.show(parent.parent.activity.activity, s);
    }

    @Override
    public void onSuccess(EntityWrapper entitywrapper)
    {
        parent.parent.deleteDialog.dismiss();
        // commentPosition is the index captured when the row was tapped, so the comment list must
        // not change between that tap and this reply.
        parent.parent.activity.report.getCommentList().remove(commentPosition);
        ReportDetailActivity reportdetailactivity = parent.parent.activity;
        // The count drops by one with no floor; for example, 3 becomes 2.
        reportdetailactivity.report.setCommentNum(reportdetailactivity.report.getCommentNum() - 1);
        parent.parent.activity.bindSupportAndComments();
    }

    private final int commentPosition;
    final DeleteCommentConfirmListener parent;
}

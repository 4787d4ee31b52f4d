/*
 * Runs when the delete prompt is confirmed. It closes the prompt, shows the wait dialog prepared
 * by CommentClickListener and sends the request with the id of the comment at the captured
 * position. DeleteCommentCallback receives the result and reaches the shared state through this
 * object.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.WorkComment;

class DeleteCommentConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    DeleteCommentConfirmListener(CommentClickListener commentclicklistener, int i)
    {
        parent = commentclicklistener;
        commentPosition = i;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        parent.deleteDialog.show();
        // The comment id is read from the current list at click time, so the position must still
        // point at the tapped comment.
        AppModel.getInstance().getReportApi().deleteReport(parent.activity.activity, new DeleteCommentCallback(this, commentPosition), ((WorkComment)parent.activity.report.getCommentList().get(commentPosition)).getCommentId());
    }

    private final int commentPosition;
    final CommentClickListener parent;
}

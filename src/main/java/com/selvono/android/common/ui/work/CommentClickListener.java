/*
 * Handles taps on a comment row of the report detail screen. A tap is ignored if a touchable span
 * consumed it or if messageHelper is active. Otherwise the comment and its positions are read from
 * view tags. A comment with a nonzero id written by another user opens a reply footer. Any other
 * comment, meaning the user's own or one with id 0, starts a delete confirmation. That
 * confirmation goes to DeleteCommentConfirmListener, which reads deleteDialog and activity back
 * through this object.
 */
package com.selvono.android.common.ui.work;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.MutualCommentEntity;
import com.selvono.android.common.model.entity.WorkComment;
import com.selvono.android.common.ui.base.inputfooter.CommentFooterFactory;
import com.selvono.android.common.ui.widget.TouchableSpan;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

class CommentClickListener
    implements android.view.View.OnClickListener
{

    CommentClickListener(ReportDetailActivity reportdetailactivity)
    {
        activity = reportdetailactivity;
    }

    @Override
    public void onClick(View view)
    {
        // A click on a span inside the comment text is handled by the span, so the row click is
        // dropped.
        if (TouchableSpan.isClicked())
            return;
        // The delete branch below calls startFor(1000) on this same helper before it opens its
        // dialogs.
        if (activity.messageHelper.isActive())
            return;
        // The row must carry its WorkComment under R.id.comment; a row without one does nothing.
        activity.workComment = (WorkComment)view.getTag(R.id.comment);
        if (activity.workComment != null)
        {
            // The tag values are cast to Integer, so rows must be tagged with Integer objects
            // under these ids.
            activity.commentLimit = (Integer)view.getTag(R.id.dynamic_position);
            // Reply to other users' comments, offer deletion of one's own
            if (activity.workComment.getCommentId() != 0 && !("" + activity.workComment.getUserId()).equals(AppModel.getInstance().getUserApi().getUserDetail().getUserID()))
            {
                MutualCommentEntity mutualcommententity = new MutualCommentEntity();
                mutualcommententity.setCommentDynamicId(((Integer)view.getTag(R.id.dynamic_id)).intValue());
                mutualcommententity.setPosition(((Integer)view.getTag(R.id.dynamic_position)).intValue());
                mutualcommententity.setCommentRefId(activity.workComment.getCommentId());
                mutualcommententity.setReplyNickname(activity.workComment.getNickName());
                mutualcommententity.setCommentUserId(AppModel.getInstance().getUserApi().getUserDetail().getUserID());
                mutualcommententity.setCommentReplyUserId(String.valueOf(activity.workComment.getUserId()));
                // The reply footer is built once, on the first reply, and is kept on the activity
                // for later replies.
                if (activity.inputFooter == null)
                    activity.inputFooter = (new CommentFooterFactory(activity.activity)).createReplyFooter(activity.contentLayout, activity.inputFooterListener, null);
                activity.inputFooter.showComment(mutualcommententity);
                return;
            } else
            {
                // comment_position is the index into report.getCommentList() that the delete
                // request and its result callback both use later.
                int i = ((Integer)view.getTag(R.id.comment_position)).intValue();
                activity.messageHelper.startFor(1000);
                // The wait dialog is stored on this listener so that DeleteCommentConfirmListener
                // can show it and DeleteCommentCallback can dismiss it.
                deleteDialog = UIHelper.showWaitDialog((Context)activity.activity, activity.activity.getResources().getString(R.string.deleteing_please_wait));
                // The dialog's title, message and button text are fixed strings. Confirming runs
                // DeleteCommentConfirmListener with the captured comment position.
                UIHelper.showOptionDialog(activity.activity, "\u63D0\u793A", "\u786E\u5B9A\u5220\u9664\u5417\uFF1F", "\u786E\u5B9A", new DeleteCommentConfirmListener(this, i));
                return;
            }
        } else
        {
            return;
        }
    }

    /**
     * Replaced on each delete tap, so it holds the dialog of the most recent delete.
     */
    Dialog deleteDialog;
    final ReportDetailActivity activity;
}

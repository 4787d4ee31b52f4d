/*
 * Completes posting a comment from DynamicCommentSubmitListener, and both outcomes dismiss the
 * progress dialog. On success the footer is reset. If a comment came back, it is filled in locally
 * with the submitted text and the current user's nickname and icon, appended to the activity's
 * comments, copied into detail and scrolled into view, and a refresh of the dynamic list is
 * posted. The footer's reply target is then cleared.
 */
package com.selvono.android.common.ui.circle;

import android.os.Handler;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Comment;
import com.selvono.android.common.model.entity.MutualCommentEntity;
import com.selvono.android.common.model.entity.wrapper.CommentWrapper;
import com.selvono.android.common.ui.base.inputfooter.InputFooterData;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ToastUtils;

class CommentPostCallback implements Callback<CommentWrapper> {

    final DynamicCommentSubmitListener parent;
    private final MutualCommentEntity entity;
    private final InputFooterData payload;

    CommentPostCallback(DynamicCommentSubmitListener parent, InputFooterData payload, MutualCommentEntity entity) {
        this.parent = parent;
        this.payload = payload;
        this.entity = entity;
    }

    @Override
    public void onSuccess(CommentWrapper w) {
        parent.activity.progressDialog.dismiss();
        parent.activity.commentFooter.reset();
        if (w != null && w.getResponse() != null) {
            Comment cm = w.getResponse();
            cm.setComment(payload.getTitle());
            cm.setNickName(parent.activity.currentNickName);
            cm.setIcon(parent.activity.currentIcon);
            // A non-zero reference id marks a reply, the same rule DynamicCommentSubmitListener
            // uses to choose refrenceId, so only replies get the quoted user's nickname and id.
            if (entity != null && entity.getCommentRefId() != 0) {
                cm.setRefNickName(entity.getReplyNickname());
                cm.setRefUserId(Integer.valueOf(entity.getCommentReplyUserId()));
            }
            parent.activity.comments.add(cm);
            parent.activity.updateSectionVisibility();

            parent.activity.detail.setComments(parent.activity.comments);

            // Posting to a Handler runs the scroll as a later message on this thread's looper,
            // after this callback has returned, rather than inline.
            new Handler().post(new CommentScrollRunnable(this));

            ToastUtils.showSuccess(parent.activity.activity, "评论成功！");
            EventPoster.getInstance().postRefreshCircleDynamicList();
        }

        // This runs whether or not a comment came back, so after any successful post the footer
        // drops the old reply target.
        parent.activity.commentFooter.showComment((MutualCommentEntity) null);
    }

    @Override
    public void onFailure(String err) {
        parent.activity.progressDialog.dismiss();
        ToastUtils.showError(parent.activity.activity, err);
    }
}

/*
 * Handles a tap on a comment in the dynamic detail screen. Tapping another user's saved comment
 * opens the reply footer at that comment. Tapping one's own comment, or a comment whose id is 0,
 * shows a copy/delete menu with the same handler CommentLongClickListener uses. The guards let
 * link-span taps and the vibration from a long press take priority over the tap.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

import com.selvono.android.common.model.entity.Comment;
import com.selvono.android.common.model.entity.MutualCommentEntity;
import com.selvono.android.common.ui.base.inputfooter.CommentFooterFactory;
import com.selvono.android.common.ui.circle.comment.CommentPositioner;
import com.selvono.android.common.ui.widget.TouchableSpan;
import com.selvono.android.common.ui.widget.menuselectordialog.MenuSelectorDialog;
import com.selvono.android.tongshiquan.R;

class CommentClickListener implements View.OnClickListener {
    final DynamicDetailActivity activity;

    CommentClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A tap on a link span inside the comment text also reaches this view. Returning here
        // keeps the span's own action from also starting a reply.
        if (TouchableSpan.isClicked()) {
            return;
        }
        
        // While the vibrator reports active (a long press starts it for 1000 ms), the tap is
        // dropped, so a long-press menu is not followed by a reply footer.
        if (activity.vibrator.isActive()) {
            return;
        }
        
        // The comment is read from a view tag and stored on the activity, where the menu handler
        // and the reply path use it.
        activity.comment = (Comment) view.getTag(R.id.comment);
        if (activity.comment == null) {
            return;
        }
        
        // someone else's comment: reply to it; own or unsaved comment: copy/delete menu
        if (activity.comment.getId() != 0 && activity.comment.getUserId() != activity.currentUserId) {
            // The reply refers to the dynamic's id and to the tapped comment's id. Its comment
            // user id is the dynamic author's id, and its reply user id is the tapped comment's
            // author.
            MutualCommentEntity mutualComment = new MutualCommentEntity();
            mutualComment.setCommentDynamicId(activity.detail.getId());
            mutualComment.setCommentRefId(activity.comment.getId());
            mutualComment.setReplyNickname(activity.comment.getNickName());
            mutualComment.setCommentUserId(String.valueOf(activity.detail.getUserId()));
            mutualComment.setCommentReplyUserId(String.valueOf(activity.comment.getUserId()));
            
            // The reply footer is created once and reused for later replies.
            if (activity.commentFooter == null) {
                activity.commentFooter = new CommentFooterFactory(activity.activity).createReplyFooter(activity.contentLayout,
                        activity.footerCallback, null);
            }
            
            // The position tag gives the comment's place in the list; CommentPositioner receives
            // it together with the list and scroll view.
            int position = (Integer) view.getTag(R.id.comment_position);
            new CommentPositioner(activity.activity, activity.commentFooter, activity.commentsList, activity.scrollView, position,
                    mutualComment);
        } else {
            int menuResIds[] = new int[] {R.string.menue_label_copy, R.string.delete};
            int menuItemResIds[] = new int[] {R.id.menu_item_lable_copy, R.id.menu_item_lable_delete};
                    
            int position = (Integer) view.getTag(R.id.comment_position);
            // The menu handler gets the detail, the comment and the position, so a delete can
            // remove the right entry.
            activity.vibrator.startFor(1000);
            MenuSelectorDialog.show(activity.activity, menuResIds, menuItemResIds, activity.new MenuItemClickListener(
                    activity.detail, activity.comment, position));
        }
    }
}

/*
 * Handles a long press on a comment. It vibrates, then shows copy and delete for one's own comment
 * or a comment with id 0, and copy only for anyone else's. Every path returns true, so the long
 * press is always consumed.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

import com.selvono.android.common.model.entity.Comment;
import com.selvono.android.common.ui.widget.menuselectordialog.MenuSelectorDialog;
import com.selvono.android.tongshiquan.R;

class CommentLongClickListener implements View.OnLongClickListener {
    final DynamicDetailActivity activity;

    CommentLongClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.comment = (Comment) view.getTag(R.id.comment);
        if (activity.comment == null) {
            // A view without a comment tag still consumes the long press, without vibrating or
            // showing a menu.
            return true;
        }
    
        activity.vibrator.startFor(1000);

        if (activity.comment.getId() == 0 || activity.comment.getUserId() == activity.currentUserId) {
            int position = (Integer) view.getTag(R.id.comment_position);
            MenuSelectorDialog.show(activity.activity, new int[] {R.string.menue_label_copy, R.string.delete},
                    new int[] {R.id.menu_item_lable_copy, R.id.menu_item_lable_delete}, activity.new MenuItemClickListener(
                            activity.detail, activity.comment, position));
        } else {
            // Copy needs neither the detail nor a position, so null and 0 are passed.
            MenuSelectorDialog.show(activity.activity, new int[] {R.string.menue_label_copy}, new int[] {R.id.menu_item_lable_copy},
                    activity.new MenuItemClickListener(null, activity.comment, 0));
        }
        return true;
    }
}

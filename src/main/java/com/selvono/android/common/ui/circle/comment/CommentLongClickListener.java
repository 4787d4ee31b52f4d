/*
 * Long-press handler for comment rows. It reads the tags that CommentListBuilder set, stores the
 * comment in the adapter and shows a menu: copy and delete for the user's own comment or a comment
 * with id 0, and copy only otherwise. Starting clickHelper for 1000 ms makes ReplyClickListener
 * skip its action while the guard is active.
 */
package com.selvono.android.common.ui.circle.comment;

import android.view.View;

import com.selvono.android.common.model.entity.Comment;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.ui.widget.menuselectordialog.MenuSelectorDialog;
import com.selvono.android.tongshiquan.R;

class CommentLongClickListener implements View.OnLongClickListener {

	final DynamicListAdapter adapter;

	CommentLongClickListener(DynamicListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View view) {
		adapter.selectedComment = (Comment) view.getTag(R.id.comment);
		if (adapter.selectedComment != null) {
			adapter.clickHelper.startFor(1000);
			// An id of 0 or an author id equal to currentUserId counts as the user's own comment.
			if (adapter.selectedComment.getId() == 0 || adapter.selectedComment.getUserId()==adapter.currentUserId) {
				// 执行删除操作
				adapter.position = (Integer) view.getTag(R.id.dynamic_position);
				DynamicDetail de = adapter.getDetail(adapter.position);
				int position = (Integer) view.getTag(R.id.dynamic_position);
				int commentPos = (Integer) view.getTag(R.id.comment_position);
				
				MenuSelectorDialog.show(adapter.activity, new int[] {
		                R.string.menue_label_copy, R.string.delete }, new int[] {
		                R.id.menu_item_lable_copy, R.id.menu_item_lable_delete }, adapter.new DynamicMenuItemListener(de,adapter.selectedComment,commentPos,position));
			} else {
				MenuSelectorDialog.show(adapter.activity, new int[] {
		                R.string.menue_label_copy }, new int[] {
		                R.id.menu_item_lable_copy }, adapter.new DynamicMenuItemListener(null,adapter.selectedComment,0,0));
			}
		}
		// Returns true even when the view has no comment tag, so the long press is always
		// consumed.
		return true;
	}
}

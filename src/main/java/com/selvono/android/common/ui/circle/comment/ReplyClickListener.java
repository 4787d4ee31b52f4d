/*
 * Click handler for comment rows. Users who are not logged in are sent to login. When a user is
 * logged in, no name span was just tapped and clickHelper is inactive, the row's tags decide what
 * happens. The user's own comment (or one with id 0) opens a copy/delete menu, and another user's
 * comment opens the comment input with a MutualCommentEntity that describes the reply target.
 */
package com.selvono.android.common.ui.circle.comment;

import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Comment;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.MutualCommentEntity;
import com.selvono.android.common.ui.widget.TouchableSpan;
import com.selvono.android.common.ui.widget.menuselectordialog.MenuSelectorDialog;
import com.selvono.android.tongshiquan.R;

/**点击（回复）事件监听*/
class ReplyClickListener implements View.OnClickListener {

	final DynamicListAdapter adapter;
	
	ReplyClickListener(DynamicListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View view) {
		if (AppModel.getInstance().getUserApi().isLoggedIn()) {
			// The two unbraced ifs both guard the block. clickHelper stays active for 1000 ms
			// after a long press or after this menu opens, so a click in that window is dropped.
			if(!TouchableSpan.isClicked())//点击评论中的TouchableSpan列表控件后，不打卡评论输入框
			if(!adapter.clickHelper.isActive())
			{
				adapter.selectedComment = (Comment) view.getTag(R.id.comment);
				if (adapter.selectedComment != null) {
					adapter.position = (Integer) view.getTag(R.id.dynamic_position);
					DynamicDetail de = adapter.getDetail(adapter.position);
					if (adapter.selectedComment.getId() == 0 || adapter.selectedComment.getUserId()==adapter.currentUserId) {
						int commentPos = (Integer) view.getTag(R.id.comment_position);
						int position = (Integer) view.getTag(R.id.dynamic_position);
						// The guard starts before the menu is shown, so a repeated tap within the
						// next second does nothing.
						adapter.clickHelper.startFor(1000);
						MenuSelectorDialog.show(adapter.activity, new int[] {
						                R.string.menue_label_copy, R.string.delete }, new int[] {
						                R.id.menu_item_lable_copy, R.id.menu_item_lable_delete }, adapter.new DynamicMenuItemListener(de,adapter.selectedComment,commentPos,position));

					} else{
						// 执行回复操作
						MutualCommentEntity commentEntity = new MutualCommentEntity();
						// These tags were set on the row by CommentListBuilder.renderComments.
						commentEntity.setCommentDynamicId((Integer) view.getTag(R.id.dynamic_id));
						commentEntity.setPosition((Integer) view.getTag(R.id.dynamic_position));
						commentEntity.setCommentRefId(adapter.selectedComment.getId());
						commentEntity.setReplyNickname(adapter.selectedComment.getNickName());
						// The comment user is the feed item's author; the reply user is the author
						// of the tapped comment.
						commentEntity.setCommentUserId(String.valueOf(de.getUserId()));
						commentEntity.setCommentReplyUserId(String.valueOf(adapter.selectedComment.getUserId()));
						// The entity's position lets CommentSubmitCallback add the new comment to
						// this feed item.
						adapter.showCommentInput(commentEntity,adapter.position);
					}
				}
			}
		}else {
			adapter.requireLogin();
		}
	}
}

/*
 * Finishes a comment submission. On success it fills the returned comment with the typed text and
 * the current user's nickname, and, for a reply, with the target's nickname and id. It then
 * appends the comment to the feed item's list and refreshes the adapter. The progress dialog is
 * dismissed on both paths, but the input footer is reset only on success.
 */
package com.selvono.android.common.ui.circle.comment;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Comment;
import com.selvono.android.common.model.entity.MutualCommentEntity;
import com.selvono.android.common.model.entity.wrapper.CommentWrapper;
import com.selvono.android.common.ui.base.inputfooter.InputFooterData;
import com.selvono.android.common.utils.ToastUtils;

class CommentSubmitCallback implements Callback<CommentWrapper> {

	final DynamicListAdapter adapter;
	private final InputFooterData inputFooter;
	private final MutualCommentEntity entity;

	CommentSubmitCallback(DynamicListAdapter adapter, InputFooterData inputFooter, MutualCommentEntity commentEntity) {
		this.adapter = adapter;
		this.inputFooter = inputFooter;
		this.entity = commentEntity;
	}

	@Override
	public void onSuccess(CommentWrapper data) {
		adapter.progressDialog.dismiss();
		// 关闭提交评论输入框
		adapter.inputFooter.showPicPanel();
		// 添加评论内容并更新
		if (data != null) {
			Comment responseComment = data.getResponse();
			// The server's comment gets the local text and nickname before it is displayed.
			responseComment.setComment(this.inputFooter.getTitle());
			responseComment.setNickName(adapter.currentNickName);
			// A non-zero ref id means this is a reply, so the reply fields come from the entity
			// that ReplyClickListener built.
			if (entity.getCommentRefId() != 0) {
				responseComment.setRefNickName(this.entity
						.getReplyNickname());
				// Integer.valueOf throws when the stored reply user id is not numeric.
				responseComment.setRefUserId(Integer.valueOf(this.entity
						.getCommentReplyUserId()));
			}
			// entity.getPosition() picks the feed item that the comment was written for.
			adapter.getDetail(this.entity.getPosition()).getComments().add(responseComment);
			adapter.notifyDataSetChanged();
			ToastUtils.showInfo(adapter.activity, "评论成功！");
		}
		// 清空输入框数据，隐藏输入框
		adapter.inputFooter.reset();
		adapter.inputFooter.showEmojiPanel();
	}

	@Override
	public void onFailure(String msg) {
		adapter.progressDialog.dismiss();
		ToastUtils.showError(adapter.activity, msg);
	}
}

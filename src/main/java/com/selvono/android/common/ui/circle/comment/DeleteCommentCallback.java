/*
 * Applies a confirmed comment deletion to the local data. It removes the entry at position from
 * the detail's comments, re-renders the adapter's commentController with the remaining list (or
 * with null when the list is empty), and refreshes the adapter. On failure it shows a fixed
 * message, not the server's text.
 */
package com.selvono.android.common.ui.circle.comment;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Comment;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

import java.util.List;

/**删除评论**/
class DeleteCommentCallback implements Callback<EntityWrapper> {

	final DynamicListAdapter adapter;
	private final DynamicDetail detail;
	private final int position;
	private final int commentPosition;

	DeleteCommentCallback(DynamicListAdapter adapter, DynamicDetail detail, int pos,int commentPos) {
		this.adapter = adapter;
		this.detail = detail;
		this.position = pos;
		this.commentPosition=commentPos;
	}

	@Override
	public void onSuccess(EntityWrapper data) {
		adapter.progressDialog.dismiss();
		List<Comment> comments = detail.getComments();
		if (comments != null && comments.size() > 0) {
			if (position > comments.size()) {
				return;
			}
			comments.remove(position);
			if (adapter.commentController != null) {
				// Passing a null list makes the builder clear all its rows.
				if (comments.size() > 0) {
					adapter.commentController.setComments(detail.getId(),
							comments,commentPosition);
				} else {
					adapter.commentController
							.setComments(detail.getId(), null, commentPosition);
				}
				// This call runs only when commentController is set; without one the list still
				// shrinks, but the adapter is not refreshed here.
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onFailure(String msg) {
		adapter.progressDialog.dismiss();
		ToastUtils.showError(adapter.activity, "删除失败");
	}
}

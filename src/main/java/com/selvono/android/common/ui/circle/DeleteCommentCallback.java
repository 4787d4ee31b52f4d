/*
 * Finishes a comment deletion started from the detail menu. The progress dialog is closed on both
 * outcomes. On success the comment at the stored position is removed, the list is written back to
 * the detail, the adapter refreshes and a circle-list refresh event is posted.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ToastUtils;

class DeleteCommentCallback implements Callback<EntityWrapper> {
    final DynamicDetailActivity.MenuItemClickListener detailMenu;
    private final int position;

    DeleteCommentCallback(DynamicDetailActivity.MenuItemClickListener detailMenu, int position) {
        this.detailMenu = detailMenu;
        // position is the adapter index captured when the menu opened; the removal relies on the
        // list keeping that order until the reply arrives.
        this.position = position;
    }

    @Override
    public void onSuccess(EntityWrapper result) {
        detailMenu.owner.progressDialog.dismiss();

        // With a null or empty list, nothing is removed and no refresh event is posted.
        if ((detailMenu.owner.comments != null) && (detailMenu.owner.comments.size() > 0)) {
            detailMenu.owner.comments.remove(position);
            detailMenu.owner.detail.setComments(detailMenu.owner.comments);
            detailMenu.owner.commentAdapter.notifyDataSetChanged();
            EventPoster.getInstance().postRefreshCircleDynamicList();
        }
    }

    @Override
    public void onFailure(String t) {
        detailMenu.owner.progressDialog.dismiss();
        ToastUtils.showError(detailMenu.owner.activity, "删除失败");
    }
}

/*
 * The undo of CollectCallback: on success it shows a confirmation toast and marks the detail as
 * not collected, and on failure it shows the server's message.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class UncollectCallback implements Callback<EntityWrapper> {
    final DynamicDetailActivity.MenuItemClickListener detailMenu;
    private final DynamicDetail detail;

    UncollectCallback(DynamicDetailActivity.MenuItemClickListener detailMenu, DynamicDetail detail) {
        this.detailMenu = detailMenu;
        this.detail = detail;
    }

    @Override
    public void onSuccess(EntityWrapper result) {
        ToastUtils.showToast(detailMenu.owner.activity, "已取消收藏");
        // The flag changes only after the server confirms, so the local state follows the
        // server's.
        detail.setIsCollection(false);
    }

    @Override
    public void onFailure(String t) {
        ToastUtils.showError(detailMenu.owner.activity, t);
    }
}

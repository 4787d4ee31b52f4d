/*
 * Handles the server's answer to a collect request from the detail menu. On success it shows a
 * confirmation toast and marks the detail as collected. On failure it shows the server's message.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class CollectCallback implements Callback<EntityWrapper> {
    final DynamicDetailActivity.MenuItemClickListener detailMenu;
    private final DynamicDetail detail;

    CollectCallback(DynamicDetailActivity.MenuItemClickListener detailMenu, DynamicDetail detail) {
        this.detailMenu = detailMenu;
        this.detail = detail;
    }

    @Override
    public void onSuccess(EntityWrapper result) {
        ToastUtils.showToast(detailMenu.owner.activity, "已收藏");
        // The flag changes only after the server confirms, so the local state follows the
        // server's.
        detail.setIsCollection(true);
    }

    @Override
    public void onFailure(String t) {
        ToastUtils.showError(detailMenu.owner.activity, t);
    }
}

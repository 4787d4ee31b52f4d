/*
 * Completes a hide request from a dynamic's menu. On success it marks the DynamicDetail at the
 * menu's position as hidden, shows a toast and refreshes the adapter so the rows rebind. On
 * failure it only shows the error message.
 */
package com.selvono.android.common.ui.circle.comment;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class HideCallback implements Callback<EntityWrapper> {
    final DynamicListAdapter.DynamicMenuItemListener holder;

    HideCallback(DynamicListAdapter.DynamicMenuItemListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(EntityWrapper entityWrapper) {
        holder.adapter.getDetail(holder.position).setIsHide(true);
        ToastUtils.show(holder.adapter.activity, "隐藏成功！");
        holder.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.showError(holder.adapter.activity, message);
    }
}

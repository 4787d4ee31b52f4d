/*
 * Mirror of HideCallback for showing a dynamic again. On success it clears the hidden mark on the
 * DynamicDetail at the menu's position, shows a toast and refreshes the adapter. On failure it
 * shows the error message.
 */
package com.selvono.android.common.ui.circle.comment;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class ShowCallback implements Callback<EntityWrapper> {
    final DynamicListAdapter.DynamicMenuItemListener holder;

    ShowCallback(DynamicListAdapter.DynamicMenuItemListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(EntityWrapper entityWrapper) {
        holder.adapter.getDetail(holder.position).setIsHide(false);
        ToastUtils.show(holder.adapter.activity, "显示成功！");
        holder.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.showError(holder.adapter.activity, message);
    }
}

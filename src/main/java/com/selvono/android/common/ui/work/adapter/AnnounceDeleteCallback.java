/*
 * Handles the server's reply to an announcement delete started by AnnounceDeleteListener, working
 * on the adapter's shared details list through the listener. On success it removes the row's item
 * and redraws the list; on failure it shows the error and resets the row's slide layout.
 */
package com.selvono.android.common.ui.work.adapter;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class AnnounceDeleteCallback implements Callback<EntityWrapper> {
    final AnnounceDeleteListener parent;
    private final int position;
    private final AnnounceListAdapter.ViewHolder holder;
    private final Object item;

    AnnounceDeleteCallback(AnnounceDeleteListener parent, int position, AnnounceListAdapter.ViewHolder holder) {
        this.parent = parent;
        this.position = position;
        this.holder = holder;
        // The item is fetched at tap time, so onSuccess removes that object with
        // List.remove(Object) even if positions shift before the reply arrives.
        this.item = parent.adapter.details.get(position);
    }

    @Override
    public void onSuccess(EntityWrapper wrapper) {
        ToastUtils.showToast(parent.adapter.activity, "删除成功");
        // Removes the item captured when the delete was tapped, then refreshes the list.
        parent.adapter.details.remove(item);
        parent.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.showErrorToast(parent.adapter.activity, message);
        holder.slideLayout.alignScroll();
    }
}

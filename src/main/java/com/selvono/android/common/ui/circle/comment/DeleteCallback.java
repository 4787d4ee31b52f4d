/*
 * Completes a deletion started by DeleteConfirmListener, and both outcomes dismiss the adapter's
 * confirm dialog. On success it removes the item with the same id from DynamicPostActivity's
 * shared list and from the adapter's details at the menu's position, then refreshes the list. On
 * failure it shows the error message.
 */
package com.selvono.android.common.ui.circle.comment;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.ui.circle.DynamicPostActivity;
import com.selvono.android.common.utils.ToastUtils;

import java.util.List;

class DeleteCallback implements Callback<EntityWrapper> {
    final DeleteConfirmListener listener;

    DeleteCallback(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(EntityWrapper entityWrapper) {
        listener.holder.adapter.confirmDialog.dismiss();
        List<DynamicDetail> list = DynamicPostActivity.getDynamicDetails();
        // The id is read before the adapter entry is removed, because the shared list is matched
        // by that id.
        int id = listener.holder.adapter.details.get(listener.holder.position).getId();
        for (DynamicDetail d : list) {
            if (d.getId() == id) {
                // Breaking right after the removal stops the for-each before the changed list's
                // iterator is used again.
                list.remove(d);
                break;
            }
        }
        listener.holder.adapter.details.remove(listener.holder.position);
        listener.holder.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String message) {
        listener.holder.adapter.confirmDialog.dismiss();
        ToastUtils.showError(listener.holder.adapter.activity, message);
    }
}

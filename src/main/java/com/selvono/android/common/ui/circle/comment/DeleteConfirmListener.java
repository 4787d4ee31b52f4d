/*
 * Handles the positive button of a delete confirmation: it closes that dialog and shows the
 * adapter's confirmDialog. It then asks the circle API to delete the dynamic at the menu's
 * position, and DeleteCallback dismisses the confirmDialog and updates the lists.
 */
package com.selvono.android.common.ui.circle.comment;

import android.content.DialogInterface;

import com.selvono.android.common.model.AppModel;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DynamicListAdapter.DynamicMenuItemListener holder;

    DeleteConfirmListener(DynamicListAdapter.DynamicMenuItemListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        holder.adapter.confirmDialog.show();
        AppModel.getInstance().getCircleApi().deleteDynamic(holder.adapter.activity,
                new DeleteCallback(this), holder.adapter.getDetail(holder.position).getId());
    }
}

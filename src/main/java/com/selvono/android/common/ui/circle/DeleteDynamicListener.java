/*
 * Runs when the delete confirmation is accepted. It closes the confirmation, shows the
 * deleteDialog progress and requests deletion of the dynamic by id. DeleteDynamicCallback handles
 * the reply and closes that progress dialog.
 */
package com.selvono.android.common.ui.circle;

import android.content.DialogInterface;

import com.selvono.android.common.model.AppModel;

class DeleteDynamicListener implements DialogInterface.OnClickListener {
    final DynamicDetailActivity.MenuItemClickListener detailMenu;

    DeleteDynamicListener(DynamicDetailActivity.MenuItemClickListener detailMenu) {
        this.detailMenu = detailMenu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    
        detailMenu.owner.deleteDialog.show();
        AppModel.getInstance().getCircleApi().deleteDynamic(detailMenu.owner.activity,
                new DeleteDynamicCallback(DeleteDynamicListener.this), detailMenu.owner.detail.getId());
    }
}

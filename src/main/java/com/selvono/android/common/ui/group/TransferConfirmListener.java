/*
 * Runs when the transfer is confirmed: it closes the dialog, shows the loading dialog and sends
 * the circle id with the chosen member's user id through loadMyGroupDetail, with
 * TransferResultCallback handling the reply.
 */
package com.selvono.android.common.ui.group;

import android.content.DialogInterface;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.CircleMember;

class TransferConfirmListener implements DialogInterface.OnClickListener {
    final TransferAdminSelectListener owner;

    TransferConfirmListener(TransferAdminSelectListener transferAdminSelectListener,
            CircleMember mmeber) {
        owner = transferAdminSelectListener;
        member = mmeber;
    }

    /**
     * Member chosen in TransferAdminSelectListener, fixed when this listener is built.
     */
    private final CircleMember member;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.loadingDialog.show();
        AppModel.getInstance().getCircleApi().loadMyGroupDetail(owner.activity, new TransferResultCallback(this), owner.activity.circleId,
                member.getUserId());
    }
}

/*
 * Confirm button of the transfer dialog for one chosen member: it closes the dialog, shows the
 * activity's loading dialog and asks the circle API to transfer activity.circleId to that member's
 * user id. CircleTransferCallback dismisses the loading dialog on every outcome.
 */
package com.selvono.android.common.ui.circle;

import android.content.DialogInterface;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.CircleMember;

class CircleTransferConfirmListener implements DialogInterface.OnClickListener {

    final CircleTransferMemberListener parent;
    private final CircleMember member;

    CircleTransferConfirmListener(CircleTransferMemberListener parent, CircleMember member) {
        this.parent = parent;
        this.member = member;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.activity.loadingDialog.show();
        AppModel.getInstance().getCircleApi()
                .transferCreator(parent.activity, new CircleTransferCallback(this), parent.activity.circleId, member.getUserId());
    }
}

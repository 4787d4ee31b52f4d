/*
 * On the confirm dialog's button it closes the dialog and sends a quit request for
 * GroupInfoActivity's circle, with QuitGroupCallback handling the reply.
 */
package com.selvono.android.common.ui.group;

import android.content.DialogInterface;

class QuitGroupListener implements DialogInterface.OnClickListener {
    final GroupInfoActivity activity;

    QuitGroupListener(GroupInfoActivity groupInfoActivity) {
        activity = groupInfoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.groupService.quitGroup(activity, new QuitGroupCallback(this), activity.circleId);
    }
}

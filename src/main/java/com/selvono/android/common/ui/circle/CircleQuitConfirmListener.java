/*
 * Confirm button of the quit dialog: it dismisses the dialog first, then asks the colleague API to
 * quit activity.circleId, and CircleQuitCallback handles the reply.
 */
package com.selvono.android.common.ui.circle;

import android.content.DialogInterface;

import com.selvono.android.common.model.AppModel;

class CircleQuitConfirmListener implements DialogInterface.OnClickListener {
    final CircleInfoActivity activity;

    CircleQuitConfirmListener(CircleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppModel.getInstance().getColleagueApi().quitCircle(activity, new CircleQuitCallback(this), activity.circleId);
    }
}

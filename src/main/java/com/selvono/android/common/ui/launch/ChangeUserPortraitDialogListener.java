/*
 * Closes the dialog and then the portrait screen with a slide-right transition whichever button
 * was pressed, since which is never read.
 */
package com.selvono.android.common.ui.launch;

import android.content.DialogInterface;

import com.selvono.android.tongshiquan.R;

class ChangeUserPortraitDialogListener implements DialogInterface.OnClickListener {
    final ChangeUserPortraitActivity activity;

    ChangeUserPortraitDialogListener(ChangeUserPortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
        // Called right after finish() so that the exit uses these animations.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}

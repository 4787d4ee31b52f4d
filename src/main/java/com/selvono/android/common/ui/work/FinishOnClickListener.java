/*
 * Dialog button handler that closes the approval-creation screen held by CreateApplicationBase and
 * plays its exit animation.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

import com.selvono.android.common.utils.UIHelper;

class FinishOnClickListener implements DialogInterface.OnClickListener {

    final CreateApplicationBase base;

    FinishOnClickListener(CreateApplicationBase base) {
        this.base = base;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        base.finish();
        // The exit animation is applied right after finish so it runs as this screen leaves.
        UIHelper.startActivityAnimation(base.activity, UIHelper.AnimDisplayMode.PUSH_BOTTOM_EXIT);
    }
}

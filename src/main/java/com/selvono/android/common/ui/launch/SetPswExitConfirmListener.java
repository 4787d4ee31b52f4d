/*
 * Confirm-button handler for the dialog shown after a password change when finishAll is set: it
 * logs the user out if a session is active, then closes every set-password screen.
 */
package com.selvono.android.common.ui.launch;

import android.content.DialogInterface;

import com.selvono.android.common.model.AppModel;

class SetPswExitConfirmListener implements DialogInterface.OnClickListener {

    final SetPswSubmitCallback callbackOwner;


    SetPswExitConfirmListener(SetPswSubmitCallback callbackOwner) {
        this.callbackOwner = callbackOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // logout runs only when the user API reports a logged-in session; closeAll runs in both
        // cases.
        if (AppModel.getInstance()
                .getUserApi().isLoggedIn()) {
            AppModel.getInstance().getUserApi()
                    .logout();
        }
        SetPswActivity.closeAll();
    }
}

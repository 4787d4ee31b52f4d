/*
 * OK-button handler for the generic verification error dialog; it dismisses the helper's
 * errorDialog field, which showError assigns just before showing that dialog.
 */
package com.selvono.android.common.ui.launch;

import android.content.DialogInterface;

class DismissSendDialogListener implements DialogInterface.OnClickListener {

    final PhoneVerifyHelper helper;


    DismissSendDialogListener(PhoneVerifyHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.helper.errorDialog.dismiss();
    }

}

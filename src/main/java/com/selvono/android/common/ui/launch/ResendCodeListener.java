/*
 * Positive-button handler for the confirm-number dialog: it closes that dialog, then starts
 * sending the verification code for the stored number and request code.
 */
package com.selvono.android.common.ui.launch;

import android.content.DialogInterface;

class ResendCodeListener implements DialogInterface.OnClickListener {

    final PhoneVerifyHelper helper;
    private final String phoneNumber;
    private final int requestCode;


    ResendCodeListener(PhoneVerifyHelper helper, String phoneNumber, int requestCode) {
        this.helper = helper;
        this.phoneNumber = phoneNumber;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Dismissing first means the confirm dialog is gone before sendVerifyCode opens its
        // loading dialog.
        dialogInterface.dismiss();
        this.helper.sendVerifyCode(phoneNumber, requestCode);
    }

}

/*
 * Click handler for a dialog button that closes the dialog it was clicked on and does nothing
 * else, whatever button index is passed.
 */
package com.selvono.android.common.ui.launch;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final PhoneVerifyHelper helper;


    CancelDialogListener(PhoneVerifyHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

}

/*
 * Dialog button handler for the captcha-matching screen that simply dismisses the dialog whose
 * button was clicked, ignoring the button index.
 */
package com.selvono.android.common.ui.launch;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final MatchingCaptchaActivity activity;


    DismissDialogListener(MatchingCaptchaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}

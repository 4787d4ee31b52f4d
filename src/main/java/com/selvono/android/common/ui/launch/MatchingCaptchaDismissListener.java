/*
 * Button handler for the captcha screen's exit dialog: it closes exitDialog, sets the static
 * isExiting flag and then rebuilds the screen through initContent.
 */
package com.selvono.android.common.ui.launch;

import android.content.DialogInterface;

class MatchingCaptchaDismissListener implements DialogInterface.OnClickListener {

    final MatchingCaptchaActivity activity;


    MatchingCaptchaDismissListener(MatchingCaptchaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.exitDialog.dismiss();
        // Set before initContent is called, so that call already observes the new value.
        MatchingCaptchaActivity.isExiting = true;
        activity.initContent();
    }

}

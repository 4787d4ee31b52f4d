/*
 * Closes the activity's shared exitDialog when its button is pressed; it works through that field,
 * so the dialog argument and button index play no part.
 */
package com.selvono.android.common.ui.launch;

import android.content.DialogInterface;

class UserInfoDismissListener implements DialogInterface.OnClickListener {

    final UserInfoPhoneNumberActivity activity;


    UserInfoDismissListener(UserInfoPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.exitDialog.dismiss();
    }

}

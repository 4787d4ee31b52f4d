/*
 * Closes the dialog, restarts phone registration with the activity's own userType and finishes the
 * info screen, so the retry keeps the same type.
 */
package com.selvono.android.common.ui.launch;

import android.content.DialogInterface;

class UserInfoRetryListener implements DialogInterface.OnClickListener {

    final UserInfoPhoneNumberActivity activity;


    UserInfoRetryListener(UserInfoPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        RegisterPhoneNumberActivity.start(activity,
                activity.userType);
        activity.finish();
    }

}

/*
 * Dialog button handler that sends the user from the phone-number info screen to registration. It
 * closes the dialog, starts RegisterPhoneNumberActivity with extra type 0, finishes this screen
 * and plays a push-right animation.
 */
package com.selvono.android.common.ui.launch;

import android.content.DialogInterface;
import android.content.Intent;

import com.selvono.android.common.utils.UIHelper;

class UserInfoRegisterListener implements DialogInterface.OnClickListener {

    final UserInfoPhoneNumberActivity activity;


    UserInfoRegisterListener(UserInfoPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity, RegisterPhoneNumberActivity.class);
        // Type 0 is fixed here, unlike UserInfoRetryListener, which passes the activity's
        // userType.
        intent.putExtra("type", 0);
        activity.startActivity(intent);
        activity.finish();
        UIHelper.startActivityAnimation(this.activity, UIHelper.AnimDisplayMode.PUSH_RIGHT);
    }

}

package com.selvono.android.common.ui.launch;

import android.content.DialogInterface;
import android.content.Intent;

import com.selvono.android.common.utils.UIHelper;

/**
 * Opens login with the number in the "phoneNumber" extra and finishes the verifying activity.
 */
class LoginRedirectListener implements DialogInterface.OnClickListener {

    final PhoneVerifyHelper helper;
    private final String phoneNumber;


    LoginRedirectListener(PhoneVerifyHelper helper, String phoneNumber) {
        this.helper = helper;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        UIHelper.animate(this.helper.activity, UIHelper.AnimDisplayMode.PUSH_LEFT);
        Intent intent = new Intent(this.helper.activity, LoginActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        this.helper.activity.startActivity(intent);
        UIHelper.animate(this.helper.activity, UIHelper.AnimDisplayMode.PUSH_LEFT);
        this.helper.activity.finish();
    }

}

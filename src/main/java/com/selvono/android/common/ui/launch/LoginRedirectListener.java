package com.selvono.android.common.ui.launch;

import android.content.DialogInterface;
import android.content.Intent;

import com.selvono.android.common.utils.PrefsManager;
import com.selvono.android.common.utils.UIHelper;

/**
 * Opens login with the number saved in the "phonenum" pref and finishes the verifying activity.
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
        UIHelper.startActivityAnimation(this.helper.activity, UIHelper.AnimDisplayMode.PUSH_LEFT);
        // LoginActivity prefills the number from the "phonenum" pref in onResume.
        PrefsManager.getInstance().getSharePrefs().putValue("phonenum", phoneNumber);
        Intent intent = new Intent(this.helper.activity, LoginActivity.class);
        this.helper.activity.startActivity(intent);
        UIHelper.startActivityAnimation(this.helper.activity, UIHelper.AnimDisplayMode.PUSH_LEFT);
        this.helper.activity.finish();
    }

}

/*
 * Reacts to the intent returned to the account-binding screen by adding the returned phone number
 * as a phone-type account and keeping it in phoneAccount.
 */
package com.selvono.android.common.ui.homepage;

import android.content.Intent;

import com.selvono.android.common.model.entity.ThirdAccount;
import com.selvono.android.common.ui.base.BaseActivity;

class AccountBindResultListener implements BaseActivity.IntentListener {
	final AccountBindActivity activity;

	AccountBindResultListener(AccountBindActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void onResult(Intent result) {
        // A null intent, or an isSuccess extra that is absent or false, changes nothing.
        if (null != result
                && result.getBooleanExtra("isSuccess", false)) {
            final String phone = result.getStringExtra("phone");
            activity.phoneAccount = activity.addAccount(
                    ThirdAccount.TYPE_PHONE, phone);
        }
    }
}

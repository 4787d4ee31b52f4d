/*
 * Receives the verification-code request result for PhoneVerifyHelper. Both outcomes first close
 * the helper's loading dialog. Success then calls onCodeVerified with the request code given at
 * construction. Failure passes the error text and phone number to showError.
 */
package com.selvono.android.common.ui.launch;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;

class RegisterCodeCallback implements Callback<EntityWrapper> {

    final PhoneVerifyHelper helper;
    private final int requestCode;
    private final String phoneNumber;


    RegisterCodeCallback(PhoneVerifyHelper phoneVerifyHelper, int requestType, String phoneNumber) {
        this.helper = phoneVerifyHelper;
        this.requestCode = requestType;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onSuccess(EntityWrapper item) {
        helper.loadingDialog.dismiss();
        helper.onCodeVerified(this.requestCode);
    }

    @Override
    public void onFailure(String errorMessage) {
        helper.loadingDialog.dismiss();
        helper.showError(errorMessage, phoneNumber);
    }

}

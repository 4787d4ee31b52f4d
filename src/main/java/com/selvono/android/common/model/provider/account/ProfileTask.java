package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

/**
 * Backs requestVerifyCode. It always sends type 0 with the phone number to checkPhoneExists and
 * returns the wrapper unchanged.
 */
class ProfileTask extends BaseLoader<EntityWrapper> {

    final AccountProvider owner;
    private final String phone;

    ProfileTask(AccountProvider owner, Activity loader, Callback<EntityWrapper> callback, String phoneNo) {
        super(loader, callback);

        this.owner = owner;
        this.phone = phoneNo;
    }

    @Override
    public EntityWrapper doWork() {
        return this.doFetch();
    }

    public EntityWrapper doFetch() {
        return owner.remoteSource.checkPhoneExists(phone, 0);
    }
}

/*
 * Requests a verification code as a BaseLoader task. The server's wrapper is returned without
 * checking its status or storing anything.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

/**
 * Backs requestVerifyCodeWithType. The phone and the caller's type are forwarded unchanged to
 * generateCaptcha.
 */
class EntityRequestTask extends BaseLoader<EntityWrapper> {

    final AccountProvider owner;
    /**
     * Holds the phone number given to requestVerifyCodeWithType.
     */
    private final String key;
    private final int type;

    EntityRequestTask(AccountProvider owner, Activity loader, Callback<EntityWrapper> callback, String key, int type) {
        super(loader, callback);

        this.owner = owner;
        this.key = key;
        this.type = type;
    }

    @Override
    public EntityWrapper doWork() {
        return this.doFetch();
    }

    public EntityWrapper doFetch() {

        return owner.remoteSource.generateCaptcha(key, type);

    }


}

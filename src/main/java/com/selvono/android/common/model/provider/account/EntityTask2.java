package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

/**
 * Backs updateStatus. It makes the same checkPhoneExists call as ProfileTask, but key is the account
 * and type is the caller's status.
 */
class EntityTask2 extends BaseLoader<EntityWrapper> {

    final AccountProvider owner;
    private final String key;
    private final int type;

    EntityTask2(AccountProvider owner, Activity loader, Callback<EntityWrapper> callback, String key, int type) {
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

        return owner.remoteSource.checkPhoneExists(key, type);

    }

}

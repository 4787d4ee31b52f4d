/*
 * Sends a single key to the server through owner.remoteSource and returns the EntityWrapper
 * unchanged; nothing is stored locally.
 */
package com.selvono.android.common.model.provider.account;

import android.content.Context;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

/**
 * Backs registerClientId. The key is forwarded to addGetuiClientId, and that caller always passes true
 * for isCachedValued.
 */
class EntityByKeyTask2 extends BaseLoader<EntityWrapper> {

    final AccountProvider owner;
    private final String key;

    /**
     * Takes a plain Context rather than an Activity, matching registerClientId's signature.
     */
    EntityByKeyTask2(AccountProvider owner, Context loader, Callback<EntityWrapper> callback, boolean isCachedValued, String key) {
        super(loader, callback, isCachedValued);

        this.owner = owner;
        this.key = key;
    }

    @Override
    public EntityWrapper doWork() {
        return this.doFetch();
    }

    public EntityWrapper doFetch() {

        return owner.remoteSource.addGetuiClientId(key);

    }

}

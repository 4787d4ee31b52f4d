/*
 * Fetches a token from owner.remoteSource on a BaseLoader thread and passes the string to the
 * callback as it came back, null included.
 */
package com.selvono.android.common.model.provider.account;

import android.content.Context;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.provider.BaseLoader;

/**
 * Backs fetchRongCloudToken, which always passes true for isCachedValued. Returns the raw token string.
 */
class TokenTask extends BaseLoader<String> {

    final AccountProvider owner;

    TokenTask(AccountProvider owner, Context loader, Callback<String> callback, boolean isCachedValued) {
        super(loader, callback, isCachedValued);

        this.owner = owner;

    }

    @Override
    public String doWork() {
        return this.doFetch();
    }

    public String doFetch() {
        return owner.remoteSource.getToken();

    }

}

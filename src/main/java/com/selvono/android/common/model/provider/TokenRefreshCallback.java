package com.selvono.android.common.model.provider;

import com.devsmart.android.StringUtils;
import com.selvono.android.common.model.callback.Callback;

/**
 * Retries the connection with a refreshed token. connecting is cleared whether the refresh
 * succeeds or fails, before the reconnect. A token flagged by StringUtils.a causes no reconnect.
 */
class TokenRefreshCallback implements Callback {
    final ConnectCallbackImpl parent;

    TokenRefreshCallback(ConnectCallbackImpl paramConnectCallbackImpl) {
        this.parent = paramConnectCallbackImpl;
    }

    @Override
    public void onSuccess(Object result) {
        onTokenRefreshed((String) result);
    }

    public void onTokenRefreshed(String token) {
        this.parent.provider.connecting = false;
        if (!StringUtils.a(token)) {
            this.parent.provider.connectWithToken(token);
        }
    }

    @Override
    public void onFailure(String paramString) {
        this.parent.provider.connecting = false;
    }
}

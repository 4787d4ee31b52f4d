package com.selvono.android.common.model.provider;

import com.devsmart.android.StringUtils;
import com.selvono.android.common.model.callback.Callback;

import io.rong.imlib.AnnotationNotFoundException;

/**
 * Starts the chat connection from a fetched token. connecting is cleared on success and on
 * failure alike, so a later connect is not blocked.
 */
class TokenCallback implements Callback {
    final ChatManager provider;

    TokenCallback(ChatManager paramChatMessageProvider) {
        this.provider = paramChatMessageProvider;
    }

    @Override
    public void onSuccess(Object result) {
        onTokenReceived((String) result);
    }

    public void onTokenReceived(String token) {
        if (!StringUtils.a(token)) {
            provider.connectWithToken(token);
            // Runs after connectWithToken. An AnnotationNotFoundException is logged and skips
            // setupListeners.
            try {
                provider.registerMessageTypes();
                provider.setupListeners();
            } catch (AnnotationNotFoundException e) {
                e.printStackTrace();
            }
        }
        provider.connecting = false;
    }

    @Override
    public void onFailure(String paramString) {
        provider.connecting = false;
    }
}

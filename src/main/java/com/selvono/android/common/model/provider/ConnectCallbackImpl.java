/*
 * Handles the outcome of a chat-server connect: success marks the shared ChatManager as connected,
 * while an incorrect token starts a token fetch whose TokenRefreshCallback reconnects with the new
 * token.
 */
package com.selvono.android.common.model.provider;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.utils.ToastUtils;

import io.rong.imlib.RongIMClient.ConnectCallback;
import io.rong.imlib.RongIMClient.ConnectCallback.ErrorCode;

class ConnectCallbackImpl implements ConnectCallback {
    final ChatManager provider;

    ConnectCallbackImpl(ChatManager paramChatMessageProvider) {
        this.provider = paramChatMessageProvider;
    }

    @Override
    public void onError(ErrorCode paramErrorCode) {
        ToastUtils.log("ChatMessageProvider", paramErrorCode.toString());
        this.provider.currentUserId = paramErrorCode.toString();
        // Only TOKEN_INCORRECT leads to a retry; every other error code is logged and leaves
        // connected as it was.
        if (paramErrorCode == ErrorCode.TOKEN_INCORRECT) {

            AppModel.getInstance().getUserApi().fetchRongCloudToken(this.provider.context,
                    new TokenRefreshCallback(this));
        }
    }

    @Override
    public void onSuccess(String payload) {
        this.provider.connected = true;
    }
}

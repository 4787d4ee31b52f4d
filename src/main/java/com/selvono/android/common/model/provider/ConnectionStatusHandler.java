/*
 * Logs each connection-status change from the chat client with a Chinese description. When another
 * device logs in with the same account, it also posts a forced-logout event on the default
 * EventBus so that other code can react. Statuses that match none of the branches are ignored
 * without logging.
 */
package com.selvono.android.common.model.provider;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ToastUtils;

import io.rong.imlib.RongIMClient.ConnectionStatusListener;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

/**
 * 连接状态回调
 * 
 */
class ConnectionStatusHandler implements ConnectionStatusListener {
    final ChatManager provider;

    ConnectionStatusHandler(ChatManager paramChatMessageProvider) {
        this.provider = paramChatMessageProvider;

    }

    @Override
    public void onChanged(ConnectionStatus paramConnectionStatus) {

        if (paramConnectionStatus == ConnectionStatus.CONNECTED) {
            ToastUtils.log("ChatMessageProvider", "连接成功");
        } else {
            if (paramConnectionStatus == ConnectionStatus.CONNECTING) {
                ToastUtils.log("ChatMessageProvider", "连接中");
            } else if (paramConnectionStatus == ConnectionStatus.UNKNOWN) {
                ToastUtils.log("ChatMessageProvider", "未知错误");
            } else if (paramConnectionStatus == ConnectionStatus.NETWORK_UNAVAILABLE) {
                ToastUtils.log("ChatMessageProvider", "网络不可用");
            } else if (paramConnectionStatus == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                ToastUtils.log("ChatMessageProvider", "用户账户在其他设备登录，本机会被踢掉线。");
                // The key carries the user-facing text that says the account is logged in on
                // another device and this one will be forced offline. Subscribers to
                // EventKeyHolder on the default bus receive it.
                EventPoster.EventKeyHolder eventKeyHolder = new EventPoster.EventKeyHolder();
                eventKeyHolder.setKey("当前用户已在其他设备登录，您将被强制下线！");
                EventBus.getDefault().post(eventKeyHolder);

            } else if (paramConnectionStatus == ConnectionStatus.LOGIN_ON_WEB) {
                ToastUtils.log("ChatMessageProvider", "用户账户在 Web 端登录");
            }
        }
    }
}

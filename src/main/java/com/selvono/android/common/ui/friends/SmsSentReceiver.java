/*
 * Reports the outcome of each sent SMS part as a toast on the inviting activity's context, reading
 * the result code set on the sent broadcast.
 */
package com.selvono.android.common.ui.friends;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.selvono.android.common.utils.ToastUtils;

/**
 * 接收短信发送结果并提示
 */
class SmsSentReceiver extends BroadcastReceiver {
    final ShareInviteCallback callback;

    SmsSentReceiver(ShareInviteCallback callback) {
        this.callback = callback;
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only success and the generic failure code produce a toast; any other result code passes
        // with no message.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                ToastUtils.showSuccess(callback.activity.context, "短信邀请发送成功");
                break;
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                ToastUtils.showWarning(callback.activity.context, "短信邀请发送失败");
                break;
        }
    }
}

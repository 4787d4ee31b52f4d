/*
 * Turns fetched invitation text into SMS messages to the contact shown by
 * UserDetailForUnRegActivity. On success it builds the message from the app name, the share text
 * and the download link. It then checks that a phone number exists and that the SIM is ready,
 * splits the text into parts and sends each one to the activity's phone number. A receiver for the
 * sent broadcast is registered next and removes itself after one report per part. A failed fetch
 * only shows a warning toast.
 */
package com.selvono.android.common.ui.friends;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.ShareContent;
import com.selvono.android.common.model.entity.wrapper.ShareContentWrapper;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

import java.util.List;

/**
 * 短信邀请回调：获取邀请内容后发送短信
 */
class ShareInviteCallback implements Callback<ShareContentWrapper> {
    /**
     * The owning page. Its phone field and checkSimState() decide whether anything is sent, and
     * its context hosts the receiver and the toasts.
     */
    final UserDetailForUnRegActivity activity;

    ShareInviteCallback(UserDetailForUnRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShareContentWrapper response) {
        // A null wrapper or a null response ends here silently, with no toast and no SMS.
        if (response != null && response.getResponse() != null) {
            ShareContent content = response.getResponse();
            // The app name goes inside 【】 before the share text, and the download URL is appended
            // directly with no separator.
            String ShareText = "【" + activity.getString(R.string.app_name) + "】" + content.getShareContent() + content.getDownloadUrl();
            if (!StringUtil.isEmpty(activity.phone) && activity.checkSimState()) {
                String SENT_SMS_ACTION = "SENT_SMS_ACTION";
                SmsManager smsManager = SmsManager.getDefault();
                // divideMessage returns the parts in order. A text that fits one message yields a
                // list of one, so parts is 1.
                List<String> divideContents = smsManager.divideMessage(ShareText);
                Intent sentintent = new Intent(SENT_SMS_ACTION);
                // One PendingIntent is shared by all parts, so every part's sent result arrives as
                // the same SENT_SMS_ACTION broadcast.
                PendingIntent sentPI = PendingIntent.getBroadcast(activity, 0, sentintent, 0);
                for (String text : divideContents) {
                    smsManager.sendTextMessage(
                            activity.phone, //发送短信电话号码
                            null,
                            text,// 短信内容
                            sentPI,
                            null);
                }
                // Every successful fetch registers a new receiver for SENT_SMS_ACTION on the
                // activity's context; it unregisters itself once every part has reported.
                final int parts = divideContents.size();
                activity.context.registerReceiver(new SmsSentReceiver(this) {
                    private int received;

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        super.onReceive(context, intent);
                        // Counts the reports. With 3 parts, the third broadcast unregisters the
                        // receiver, after the base class has already shown its toast for that
                        // part.
                        if (++received >= parts) {
                            activity.context.unregisterReceiver(this);
                        }
                    }
                }, new IntentFilter(SENT_SMS_ACTION));
            }
        }
    }

    @Override
    public void onFailure(String errorString) {
        ToastUtils.showWarning(activity.context, "短信邀请发送失败");
    }
}

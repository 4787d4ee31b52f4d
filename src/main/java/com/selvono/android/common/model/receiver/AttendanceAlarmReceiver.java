/*
 * Turns an attendance alarm broadcast into a vibration, the default ringtone and a status-bar
 * notification that opens AttendanceActivity for that alarm. onReceive checks the action and
 * unpacks the serialized alarm and a timeout, then showAlarmNotification does all the work. The
 * alarm id serves as the notification id, the pending-intent request code and the extra the
 * activity receives, so each alarm keeps its own entry.
 */
package com.selvono.android.common.model.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;

import com.selvono.android.common.model.entity.AttendanceAlarmProperty;
import com.selvono.android.common.ui.work.AttendanceActivity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

public class AttendanceAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Any other action is ignored.
        if ("ATTENDANCE_ALARM_ALERT".equals(action)) {
            final AttendanceAlarmProperty alarm = (AttendanceAlarmProperty) intent.getSerializableExtra("intent.extra.alarm");
             // A missing timeout extra yields -1, and that value is formatted into the
             // notification text as it is.
             final int autoSilenceTime = intent.getIntExtra("alarm_killed_timeout", -1);
            showAlarmNotification(context, alarm, autoSilenceTime);
        }
    }

    /**
     * Helper method to get the NotificationManager.
     *
     * @return notificationManager
     */
    private NotificationManager getNotificationManager(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager;
    }

    /**
     * Vibrates and shows a notification for the alarm.
     */
    private void showAlarmNotification(Context context, AttendanceAlarmProperty alarm, int timeout) {
        final NotificationManager notificationManager = getNotificationManager(context);
        // Not enough info, do nothing.
        if (alarm == null) {
            Log.v("AttendanceAlarmReceiver", "Cannot update notification for killer callback");
            return;
        }

        // Setup vibration
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // For Vibrator.vibrate(long[], int) the entries alternate off and on durations in
        // milliseconds: wait 50, buzz 300, pause 50, buzz 200. The repeat index -1 plays the
        // pattern once.
        long[] pattern = {50, 300, 50, 200};
        v.vibrate(pattern, -1);
        UIHelper.playDefaultRingtone(context);

        // Intent
        Intent activityIntent = new Intent(context, AttendanceActivity.class);
        activityIntent.putExtra("alarm_id", alarm.getId());
        // Using the alarm id as the request code keeps the pending intents of different alarms
        // apart; with flags 0, an existing pending intent with the same id and intent is reused
        // unchanged.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, alarm.getId(), activityIntent, 0);

        // Notification
        String title = alarm.getLabel();
        // The notification's timestamp is the alarm's own time rather than the moment of delivery.
        Notification n = new Notification(R.drawable.ic_launcher, title, alarm.getTime());
        n.setLatestEventInfo(context, title,
                context.getString(R.string.attendance_alarm_alert, Integer.valueOf(timeout)), pendingIntent);
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        // Cancelling first removes any notification still shown for this alarm, so the new one is
        // posted afresh under the same id.
        notificationManager.cancel(alarm.getId());
        notificationManager.notify(alarm.getId(), n);
    }
}

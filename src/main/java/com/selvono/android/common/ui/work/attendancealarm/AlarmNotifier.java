/*
 * For every stored alarm, cancels the notification whose id equals the alarm's id, using the
 * application context so callers need none.
 */
package com.selvono.android.common.ui.work.attendancealarm;

import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;

import com.selvono.android.common.MyApplication;

/**
 * Removes the reminder notifications that AttendanceAlarmReceiver posts under each alarm's id.
 */
public class AlarmNotifier {

	public static void clearNotification() {
		Context context = MyApplication.getInstance();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Cursor cursor = AlarmDao.queryAll(context.getContentResolver());
		while (cursor.moveToNext()) {
			nm.cancel(new Alarm(cursor).id);
		}
		// Closed only after the loop; each row is read in turn through Alarm(Cursor).
		cursor.close();
	}
}

/*
 * Turns stored alarms into AlarmManager entries, one repeating broadcast per enabled alarm and
 * chosen day. Each entry is keyed by request code id * 7 + day, so cancel can find all seven slots
 * without keeping any state. updateAlarms rebuilds the table from a list of times through
 * AlarmDao, which calls schedule after each write. Each broadcast carries a row from
 * AlarmDao.toRow holding that day's firing time.
 */
package com.selvono.android.common.ui.work.attendancealarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.selvono.android.common.model.entity.AttendanceAlarmProperty;
import com.selvono.android.common.model.receiver.AttendanceAlarmReceiver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Schedules the attendance alarms with AlarmManager: each enabled alarm gets one alarm a week on
 * each of its days, at its time. It goes off as the ATTENDANCE_ALARM_ALERT broadcast, which
 * AttendanceAlarmReceiver turns into a notification.
 */
public class AttendanceAlarms {

	/**
	 * cancel must build an intent equal to the one that was scheduled, so alertIntent is the
	 * single place that sets this action.
	 */
	static final String ALARM_ALERT_ACTION = "ATTENDANCE_ALARM_ALERT";
	static final String ALARM_INTENT_EXTRA = "intent.extra.alarm";
	static final String ALARM_KILLED_TIMEOUT = "alarm_killed_timeout";
	/** Minutes the reminder is shown for, handed to the notification text. */
	static final int ALARM_TIMEOUT_MINUTES = 10;
	/** Notification title of an alarm that has no label. */
	static final String DEFAULT_LABEL = "打卡提醒";

	/**
	 * Replaces the stored alarms with the punch times the server holds (times as "H:M"), all
	 * repeating on the days of daysOfWeek and enabled when on is true. With replace true the
	 * stored alarms are cancelled and removed first, so a null times leaves none. Entries that hold
	 * no time, as the one "" that an empty setting splits into, are skipped.
	 */
	public static void updateAlarms(Context context, ContentResolver cr, String[] times, int daysOfWeek, boolean on,
			boolean replace) {
		if (replace) {
			// All ids are collected and the cursor closed before any row is deleted.
			List<Integer> ids = new ArrayList<Integer>();
			Cursor cursor = AlarmDao.queryAll(cr);
			while (cursor.moveToNext()) {
				ids.add(new Alarm(cursor).id);
			}
			cursor.close();
			for (int id : ids) {
				AlarmDao.deleteAlarm(context, id);
			}
		}
		if (times == null) {
			return;
		}
		for (String time : times) {
			// " 8:30 " becomes ["8", "30"], which is 8:30. "" becomes [""] and is skipped. A part
			// that is not a number throws NumberFormatException.
			String[] parts = time.trim().split(":");
			if (parts.length < 2) {
				continue;
			}
			Alarm alarm = new Alarm();
			alarm.hour = Integer.parseInt(parts[0].trim());
			alarm.minute = Integer.parseInt(parts[1].trim());
			// Each alarm gets its own DaysOfWeek over the same mask.
			alarm.daysOfWeek = new Alarm.DaysOfWeek(daysOfWeek);
			alarm.enabled = on;
			AlarmDao.insert(context, alarm);
		}
	}

	/**
	 * Cancels what was scheduled for the alarm, then, when it is enabled, schedules it once a week
	 * on each of its days.
	 */
	static void schedule(Context context, Alarm alarm) {
		// Cancelling first means a disabled alarm, or a day that was cleared, leaves nothing
		// scheduled behind.
		cancel(context, alarm.id);
		if (!alarm.enabled) {
			return;
		}
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		for (int day = 0; day < 7; day++) {
			if (!alarm.daysOfWeek.isSet(day)) {
				continue;
			}
			long time = nextAlert(alarm.hour, alarm.minute, day);
			// The extra carries this day's own time, not the soonest time over all days.
			AttendanceAlarmProperty extra = AlarmDao.toRow(alarm, time);
			if (alarm.label == null || alarm.label.length() == 0) {
				extra.setLabel(DEFAULT_LABEL);
			}
			Intent intent = alertIntent(context);
			intent.putExtra(ALARM_INTENT_EXTRA, extra);
			intent.putExtra(ALARM_KILLED_TIMEOUT, ALARM_TIMEOUT_MINUTES);
			// Repeats every seven days from the first moment. FLAG_UPDATE_CURRENT replaces the
			// extras of an existing PendingIntent with the same request code.
			am.setRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY * 7,
					PendingIntent.getBroadcast(context, requestCode(alarm.id, day), intent,
							PendingIntent.FLAG_UPDATE_CURRENT));
		}
	}

	/**
	 * Cancels the alarm on all seven days.
	 */
	static void cancel(Context context, int id) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		for (int day = 0; day < 7; day++) {
			// FLAG_NO_CREATE returns null when no matching PendingIntent exists, so days that were
			// never scheduled are skipped.
			PendingIntent pi = PendingIntent.getBroadcast(context, requestCode(id, day), alertIntent(context),
					PendingIntent.FLAG_NO_CREATE);
			if (pi != null) {
				am.cancel(pi);
				// Cancelling the PendingIntent itself makes later NO_CREATE lookups for this slot
				// return null.
				pi.cancel();
			}
		}
	}

	/**
	 * The alarm's next moment over its days, or 0 when it has no day.
	 */
	static long nextAlert(Alarm alarm) {
		// 0 also serves as "none yet" in the comparison below, and it is the result when no day is
		// set.
		long next = 0;
		for (int day = 0; day < 7; day++) {
			if (alarm.daysOfWeek.isSet(day)) {
				long time = nextAlert(alarm.hour, alarm.minute, day);
				if (next == 0 || time < next) {
					next = time;
				}
			}
		}
		return next;
	}

	/**
	 * The next moment after now at hour:minute on day (0 Monday … 6 Sunday).
	 */
	static long nextAlert(int hour, int minute, int day) {
		Calendar c = Calendar.getInstance();
		long now = c.getTimeInMillis();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// Days ahead to the target weekday: on a Wednesday (4), Monday (2) gives (2 - 4 + 7) % 7 =
		// 5, and the same weekday gives 0.
		c.add(Calendar.DAY_OF_YEAR, (Alarm.DaysOfWeek.calendarDay(day) - c.get(Calendar.DAY_OF_WEEK) + 7) % 7);
		// A slot at or before now moves a week on: on Wednesday at 09:00, Wednesday 08:30 becomes
		// next Wednesday.
		if (c.getTimeInMillis() <= now) {
			c.add(Calendar.DAY_OF_YEAR, 7);
		}
		return c.getTimeInMillis();
	}

	private static Intent alertIntent(Context context) {
		return new Intent(context, AttendanceAlarmReceiver.class).setAction(ALARM_ALERT_ACTION);
	}

	private static int requestCode(int id, int day) {
		// id 3, day 2 gives 23. Codes stay distinct per id and day only while day is in 0..6.
		return id * 7 + day;
	}
}

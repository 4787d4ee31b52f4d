/*
 * Static helpers that move Alarm objects into and out of the AttendanceAlarmProperty table through
 * MyDatabase's ORMLite Dao, converting with toRow. Writes happen before scheduling so the alarm
 * already carries its stored id. Delete cancels first, while the id still names the scheduled
 * alarm. Every SQLException is rethrown as IllegalStateException.
 */
package com.selvono.android.common.ui.work.attendancealarm;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.dao.Dao;
import com.selvono.android.common.model.entity.AttendanceAlarmProperty;
import com.selvono.android.common.model.provider.dao.MyDatabase;

import java.sql.SQLException;

/**
 * The attendance alarms, kept in MyDatabase's AttendanceAlarmProperty table. Every change also
 * schedules or cancels the alarm through AttendanceAlarms.
 */
public class AlarmDao {

	/**
	 * All alarms in the order they were added, as a Cursor whose rows Alarm(Cursor) reads, before
	 * its first row (ORMLite hands it over on the first row). The rows live in the app's own
	 * database, so the ContentResolver is not needed.
	 */
	public static Cursor queryAll(ContentResolver resolver) {
		Dao<AttendanceAlarmProperty, Integer> dao = MyDatabase.getAttendanceAlarmPropertyDao();
		try {
			// Rows are ordered by ascending id. The cast to AndroidDatabaseResults is what exposes
			// the raw Android Cursor behind the ORMLite iterator.
			Cursor cursor = ((AndroidDatabaseResults) dao.iterator(dao.queryBuilder().orderBy("id", true).prepare())
					.getRawResults()).getRawCursor();
			cursor.moveToPosition(-1);
			return cursor;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Stores a new alarm, sets its id and schedules it. Returns the id.
	 */
	public static long insert(Context context, Alarm alarm) {
		// The stored time is the soonest upcoming moment over the alarm's days, or 0 when no day
		// is set.
		AttendanceAlarmProperty row = toRow(alarm, AttendanceAlarms.nextAlert(alarm));
		try {
			MyDatabase.getAttendanceAlarmPropertyDao().create(row);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		// Read back after create, so the alarm carries the id its row holds; schedule derives its
		// PendingIntent request codes from it.
		alarm.id = row.getId();
		AttendanceAlarms.schedule(context, alarm);
		return alarm.id;
	}

	/**
	 * Stores the changed alarm under its id and schedules it again. Returns the id.
	 */
	public static long update(Context context, Alarm alarm) {
		try {
			// update finds the row by id, so alarm.id must already be a stored one, as insert
			// leaves it.
			MyDatabase.getAttendanceAlarmPropertyDao().update(toRow(alarm, AttendanceAlarms.nextAlert(alarm)));
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		AttendanceAlarms.schedule(context, alarm);
		return alarm.id;
	}

	/**
	 * Cancels the alarm and removes it.
	 */
	public static void deleteAlarm(Context context, int id) {
		// Cancelled before the row is deleted; the request codes depend only on the id, so this
		// order changes nothing else.
		AttendanceAlarms.cancel(context, id);
		try {
			MyDatabase.getAttendanceAlarmPropertyDao().deleteById(id);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The row for alarm, with time as its moment in milliseconds.
	 */
	static AttendanceAlarmProperty toRow(Alarm alarm, long time) {
		AttendanceAlarmProperty row = new AttendanceAlarmProperty();
		// The id is copied as is, -1 included for an alarm not stored yet.
		row.setId(alarm.id);
		row.setLabel(alarm.label);
		row.setTime(time);
		row.setHour(alarm.hour);
		row.setMinute(alarm.minute);
		// The days are stored as the raw bit mask, Monday in bit 0.
		row.setDaysOfWeek(alarm.daysOfWeek.getBits());
		row.setEnabled(alarm.enabled);
		return row;
	}
}

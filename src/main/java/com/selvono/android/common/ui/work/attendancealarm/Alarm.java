/*
 * Holds one attendance alarm in memory: hour, minute, the enabled flag and the repeat days packed
 * into DaysOfWeek. A new Alarm starts with no days and an empty label. The Cursor constructor
 * reads the columns that AlarmDao.queryAll's cursor carries. DaysOfWeek gives bit access by day
 * index and renders the chosen days with the JVM's short weekday names.
 */
package com.selvono.android.common.ui.work.attendancealarm;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * 一条考勤提醒：时间、重复的星期和开关。It is one row of AlarmDao.queryAll (table
 * AttendanceAlarmProperty); id -1 marks an alarm not stored yet.
 */
public class Alarm {

	public int id;
	public boolean enabled;
	public int hour;
	public int minute;
	public DaysOfWeek daysOfWeek;
	/**
	 * vibrate and ringtone are not read from the cursor, so a loaded alarm keeps their defaults,
	 * false and null.
	 */
	public boolean vibrate;
	public String label;
	public Uri ringtone;

	public Alarm() {
		id = -1;
		daysOfWeek = new DaysOfWeek(0);
		label = "";
	}

	/**
	 * Reads the row the cursor stands on.
	 */
	public Alarm(Cursor c) {
		// getColumnIndexOrThrow throws IllegalArgumentException when a column is missing.
		id = c.getInt(c.getColumnIndexOrThrow("id"));
		// Any nonzero stored value counts as enabled.
		enabled = c.getInt(c.getColumnIndexOrThrow("enabled")) != 0;
		hour = c.getInt(c.getColumnIndexOrThrow("hour"));
		minute = c.getInt(c.getColumnIndexOrThrow("minute"));
		daysOfWeek = new DaysOfWeek(c.getInt(c.getColumnIndexOrThrow("daysOfWeek")));
		label = c.getString(c.getColumnIndexOrThrow("label"));
	}

	/**
	 * The repeat days as bits, Monday first: bit 0 is Monday … bit 6 Sunday, so 31 is Monday to
	 * Friday.
	 */
	public static class DaysOfWeek {

		private int bits;

		public DaysOfWeek(int bits) {
			this.bits = bits;
		}

		/**
		 * day counts from Monday (0) to Sunday (6).
		 */
		public void setDay(int day, boolean set) {
			if (set) {
				// Expects day in 0..6; other values change bits that getDays and toDisplayString
				// never read.
				bits |= 1 << day;
			} else {
				// Other days are untouched: clearing day 4 in 31 gives 15.
				bits &= ~(1 << day);
			}
		}

		public boolean isSet(int day) {
			return (bits & (1 << day)) != 0;
		}

		/**
		 * Seven flags, Monday first.
		 */
		public boolean[] getDays() {
			boolean[] days = new boolean[7];
			for (int i = 0; i < 7; i++) {
				days[i] = isSet(i);
			}
			return days;
		}

		public int getBits() {
			return bits;
		}

		public void copyFrom(DaysOfWeek other) {
			// Copies the mask value, so the two objects change independently afterwards.
			bits = other.bits;
		}

		/**
		 * The chosen days' short names, Monday first, separated by commas. With no day chosen it
		 * is "未设置" when showNever is true, else empty.
		 */
		public String toDisplayString(Context context, boolean showNever) {
			// This array is indexed by Calendar constants (SUNDAY 1 … SATURDAY 7, index 0 unused),
			// which is why calendarDay is applied.
			String[] names = new DateFormatSymbols().getShortWeekdays();
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < 7; i++) {
				if (isSet(i)) {
					if (sb.length() > 0) {
						sb.append(", ");
					}
					sb.append(names[calendarDay(i)]);
				}
			}
			if (sb.length() == 0 && showNever) {
				return "未设置";
			}
			return sb.toString();
		}

		/**
		 * The Calendar day constant of day index day (0 Monday … 6 Sunday).
		 */
		static int calendarDay(int day) {
			// Day 0 gives MONDAY (2), day 5 gives SATURDAY (7), and day 6 wraps to SUNDAY (1).
			return day == 6 ? Calendar.SUNDAY : Calendar.MONDAY + day;
		}
	}
}

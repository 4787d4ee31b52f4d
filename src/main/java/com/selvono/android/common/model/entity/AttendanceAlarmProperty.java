/*
 * Persisted by ORMLite and passed whole inside an Intent extra, so it is both a table row and
 * Serializable.
 */
package com.selvono.android.common.model.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * An attendance reminder; it travels to AttendanceAlarmReceiver as the "intent.extra.alarm"
 * extra. time is the alarm's moment in milliseconds. hour and minute are the reminder's time of
 * day, daysOfWeek the repeat days (bit 0 Monday … bit 6 Sunday), enabled the notify switch.
 */
public class AttendanceAlarmProperty implements Serializable {

	/**
	 * Fixed so that an alarm serialized into an extra still reads back after compatible changes to
	 * the class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * ORMLite assigns the id on insert; before that it is 0.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String label;
	@DatabaseField
	private long time;
	@DatabaseField
	private int hour;
	@DatabaseField
	private int minute;
	/**
	 * For example, Monday and Friday are bit 0 and bit 4, so the value is 1 + 16 = 17.
	 */
	@DatabaseField
	private int daysOfWeek;
	@DatabaseField
	private boolean enabled;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public void setDaysOfWeek(int daysOfWeek) {
		this.daysOfWeek = daysOfWeek;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}

package com.selvono.android.common.model.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * An attendance reminder; it travels to AttendanceAlarmReceiver as the "intent.extra.alarm"
 * extra. time is the alarm's moment in milliseconds.
 */
public class AttendanceAlarmProperty implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String label;
	@DatabaseField
	private long time;

	public int getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public long getTime() {
		return time;
	}
}

/*
 * Picker callback that stores the chosen begin date and time in HolidayActivity's begin fields and
 * writes the display text that submit later parses.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.ui.widget.DateTimePickerDialog;

/**
 * Keeps the picked begin time (month 1-based) and shows it as "year-month-day HH:mm".
 */
class HolidayStartTimePickedListener implements DateTimePickerDialog.OnDateTimeSetListener {
	final HolidayActivity activity;

	HolidayStartTimePickedListener(HolidayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateTimeSet(int year, int month, int day, int hour, int minute) {
		activity.beginYear = year;
		activity.beginMonth = month;
		activity.beginDay = day;
		activity.beginHour = hour;
		activity.beginMinute = minute;
		// Only hour and minute go through formatTwoDigits, so 9 and 5 show as 09:05, while month
		// and day stay unpadded.
		activity.beginView.setText(year + "-" + month + "-" + day + " " + activity.formatTwoDigits(hour) + ":"
				+ activity.formatTwoDigits(minute));
	}
}

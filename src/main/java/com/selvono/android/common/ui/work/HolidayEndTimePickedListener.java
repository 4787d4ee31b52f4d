/*
 * Picker callback that stores the chosen end date and time in HolidayActivity's end fields and
 * writes the display text that submit later parses.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.ui.widget.DateTimePickerDialog;

/**
 * Keeps the picked end time (month 1-based) and shows it as "year-month-day HH:mm".
 */
class HolidayEndTimePickedListener implements DateTimePickerDialog.OnDateTimeSetListener {
	final HolidayActivity activity;

	HolidayEndTimePickedListener(HolidayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateTimeSet(int year, int month, int day, int hour, int minute) {
		activity.endYear = year;
		activity.endMonth = month;
		activity.endDay = day;
		activity.endHour = hour;
		activity.endMinute = minute;
		// Only hour and minute go through formatTwoDigits, so 9 and 5 show as 09:05, while month
		// and day stay unpadded.
		activity.endTimeView.setText(year + "-" + month + "-" + day + " " + activity.formatTwoDigits(hour) + ":"
				+ activity.formatTwoDigits(minute));
	}
}

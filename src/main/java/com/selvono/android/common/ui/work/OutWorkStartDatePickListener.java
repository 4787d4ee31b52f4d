/*
 * Takes the start time chosen in the DateTimePickerDialog and copies it into the owner's start
 * fields, startTimeText, startTimeValue and the start-date row's shown value.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.ui.widget.DateTimePickerDialog;
import com.selvono.android.common.utils.UIHelper;

class OutWorkStartDatePickListener implements DateTimePickerDialog.OnDateTimeSetListener {
	final OutWorkApplyView owner;

	OutWorkStartDatePickListener(OutWorkApplyView owner) {
		this.owner = owner;
	}

	@Override
	public void onDateTimeSet(int year, int monthOfYear, int dayOfMonth,
			int hourOfDay, int minute) {
		// 保存选中开始时
		owner.startYear = year;
		// Stored as given; the next showStartDatePicker passes startMonth - 1 back to the picker.
		owner.startMonth = monthOfYear;
		owner.startDay = dayOfMonth;
		owner.startHour = hourOfDay;
		owner.startMinute = minute;

		// Only hour and minute are padded: month 3, day 7 at 9:05 gives -3-7 09:05:00 after the
		// year. The shown value below drops the :00 seconds.
		owner.startTimeText = year 
				+ "-" + monthOfYear 
				+ "-" + dayOfMonth 
				+ " " + owner.formatTwoDigits(hourOfDay)
				+ ":" + owner.formatTwoDigits(minute) + ":00";
		owner.startTimeValue = UIHelper.toTimestamp(owner.startTimeText);
		
		// 更新界面开始时间
		owner.startDateView.setValue(year 
				+ "-" + monthOfYear 
				+ "-" + dayOfMonth 
				+ " " + owner.formatTwoDigits(hourOfDay) 
				+ ":" + owner.formatTwoDigits(minute));
	}
}

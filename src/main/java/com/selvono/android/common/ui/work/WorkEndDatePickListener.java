/*
 * Takes the end time chosen in the DateTimePickerDialog and copies it into the owner's end fields,
 * endTimeText, endTimeValue and the end-date row's shown value.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.ui.widget.DateTimePickerDialog;
import com.selvono.android.common.utils.UIHelper;

class WorkEndDatePickListener implements DateTimePickerDialog.OnDateTimeSetListener {
	final WorkApplyView owner;

	WorkEndDatePickListener(WorkApplyView owner) {
		this.owner = owner;
	}

	@Override
	public void onDateTimeSet(int year, int monthOfYear, int dayOfMonth,
			int hourOfDay, int minute) {
		// 保存选中结束时间
		owner.endYear = year;
		// Stored as given; the next showEndDatePicker passes endMonth - 1 back to the picker.
		owner.endMonth = monthOfYear;
		owner.endDay = dayOfMonth;
		owner.endHour = hourOfDay;
		owner.endMinute = minute;

		// Only hour and minute are padded: month 3, day 7 at 9:05 gives -3-7 09:05:00 after the
		// year. The shown value drops :00.
		owner.endTimeText = year 
				+ "-" + monthOfYear 
				+ "-" + dayOfMonth 
				+ " " + owner.formatTwoDigits(hourOfDay)
				+ ":" + owner.formatTwoDigits(minute) + ":00";
		owner.endTimeValue = UIHelper.toTimestamp(owner.endTimeText);
		
		// 更新界面结束时间
		owner.endDateView.setValue(year 
				+ "-" + monthOfYear 
				+ "-" + dayOfMonth 
				+ " " + owner.formatTwoDigits(hourOfDay) 
				+ ":" + owner.formatTwoDigits(minute));
	}
}

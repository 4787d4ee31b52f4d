/*
 * Records a date and time chosen in the picker dialog as the leave form's start. It writes the
 * five raw fields, a text form ending in seconds, the matching millisecond value, and the text
 * shown on the start date item.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.ui.widget.DateTimePickerDialog;
import com.selvono.android.common.utils.UIHelper;

class DateTimeSetListener implements DateTimePickerDialog.OnDateTimeSetListener {
    final LeaveApplyFormView owner;
    
    DateTimeSetListener(LeaveApplyFormView owner) {
        this.owner = owner;
    }

	@Override
	public void onDateTimeSet(int year, int month, int day, int hour, int minute) {
		owner.startYear = year;
		owner.startMonth = month;
		owner.startDay = day;
		owner.startHour = hour;
		owner.startMinute = minute;
		// Only hour and minute are zero-padded: hour 9 and minute 7 become "09:07", while month
		// and day keep their unpadded digits.
		owner.startTime = year + "-" + month + "-" + day + " " + owner.formatTwoDigits(hour) + ":" + owner.formatTwoDigits(minute) + ":00";
		// The toTimestamp result is scaled by 1000 into startMillis, and the cast to long drops
		// any fraction.
		owner.startMillis = (long) (UIHelper.toTimestamp(owner.startTime) * 1000);
		owner.startDateItem.setValue(year + "-" + month + "-" + day + " " + owner.formatTwoDigits(hour) + ":" + owner.formatTwoDigits(minute));
	}

}

/*
 * Stores the time chosen in the end picker on the leave form: the separate parts, a text form with
 * seconds, its timestamp and the label shown on the end item.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.ui.widget.DateTimePickerDialog;
import com.selvono.android.common.utils.UIHelper;

class EndDateTimeSetListener implements DateTimePickerDialog.OnDateTimeSetListener {
    final LeaveApplyFormView form;

    EndDateTimeSetListener(LeaveApplyFormView form) {
        this.form = form;
    }


    @Override
    public void onDateTimeSet(int year, int month, int day, int hour, int min) {
        form.endYear = year;
        form.endMonth = month;
        form.endDay = day;
        form.endHour = hour;
        form.endMinute = min;

        // Only hour and minute are padded: year Y, month 3, day 7, hour 9 and minute 5 give "Y-3-7
        // 09:05:00", and the label below drops the ":00".
        form.endTime =
                year + "-" + month + "-" + day + " " + form.formatTwoDigits(hour) + ":" + form.formatTwoDigits(min)
                        + ":00";
        form.endMillis = UIHelper.toTimestamp(form.endTime);
        form.endDateItem.setValue(year + "-" + month + "-" + day + " " + form.formatTwoDigits(hour) + ":"
                + form.formatTwoDigits(min));
    }
}

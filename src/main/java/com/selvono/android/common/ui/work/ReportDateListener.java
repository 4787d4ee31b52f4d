/*
 * Takes the report end date chosen in DateTimePickerDialog. It stores the parts on
 * CreateReportActivity and writes both activity.endDate and the endText label.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.ui.widget.DateTimePickerDialog;

class ReportDateListener implements DateTimePickerDialog.OnDateTimeSetListener {

    final CreateReportActivity activity;

    ReportDateListener(CreateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateTimeSet(int year, int month, int day, int hour,
            int minute) {
        activity.currentYear = year;
        activity.currentMonth = month;
        activity.currentDay = day;
        // Hour and minute go into createCount and counter as those fields stand.
        activity.createCount = hour;
        activity.counter = minute;
        // Month and day are not zero-padded but hour and minute are, and seconds are always "00".
        // Month 3, day 7 at 9:05 gives "Y-3-7 09:05:00".
        activity.endDate = year + "-" + month + "-" + day + " "
                + String.format("%02d", hour) + ":"
                + String.format("%02d", minute) + ":" + "00";

        // The label shows only year, month and day; the time is kept in endDate alone.
        activity.endText.setText(year + "年" + month + "月"
                + day + "日");
    }
}

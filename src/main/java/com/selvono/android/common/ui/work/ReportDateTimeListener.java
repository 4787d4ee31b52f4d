/*
 * Takes the report start date chosen in DateTimePickerDialog and stores its five parts on
 * CreateReportActivity. It then writes activity.startDate and the startText label, in a form that
 * depends on activity.reportType.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.ui.widget.DateTimePickerDialog;

class ReportDateTimeListener implements DateTimePickerDialog.OnDateTimeSetListener {

    final CreateReportActivity activity;

    ReportDateTimeListener(CreateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateTimeSet(int year, int month, int day, int hour,
            int minute) {
        // All five picked parts are stored even for type 3, where day, hour and minute do not
        // appear in the text.
        activity.currentYear = year;
        activity.currentMonth = month;
        activity.currentDay = day;
        activity.createCount = hour;
        activity.counter = minute;
        if (activity.reportType == 3) { // 类型3只显示年月，日和时分默认为0
            // Picking month 3 in type 3 gives "Y-3-00 00:00:00" and the label Y年3月, whatever day
            // and time were picked.
            activity.startDate = year + "-" + month + "-"
                    + String.format("%02d", 0) + " "
                    + String.format("%02d", 0) + ":"
                    + String.format("%02d", 0) + ":" + "00";

            activity.startText
                    .setText(year + "年" + month + "月");
        } else {
            // Other types keep the picked day and time: month 3, day 7 at 14:30 gives "Y-3-7
            // 14:30:00". Month and day are not padded.
            activity.startDate = year + "-" + month + "-" + day + " "
                    + String.format("%02d", hour) + ":"
                    + String.format("%02d", minute) + ":" + "00";

            activity.startText.setText(year + "年" + month
                    + "月" + day + "日");
        }
    }
}

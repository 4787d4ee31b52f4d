/*
 * Takes the end date and time chosen in the picker, keeps the five parts in the owner's init
 * fields, and builds a text with seconds for endAmount plus the displayed value of endTimeItem.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.ui.widget.DateTimePickerDialog;
import com.selvono.android.common.utils.UIHelper;

class WorkTimeSelectEndListener implements DateTimePickerDialog.OnDateTimeSetListener
{
    final TravelApplicationView owner;
    
    WorkTimeSelectEndListener(TravelApplicationView owner1)
    {
        owner = owner1;
    }

    @Override
    public void onDateTimeSet(int year, int month, int day, int hour, int minute)
    {
        owner.initYear = year;
        owner.initMonth = month;
        owner.initDay = day;
        owner.initHour = hour;
        owner.initMinute = minute;
        // The stored text ends in ":00" and feeds UIHelper.parseDateTime; the displayed value
        // below is the same text without it. Month and day are not padded, so month 3 day 7 reads
        // "-3-7".
        owner.endDateText = (new StringBuilder(String.valueOf(year))).append("-").append(month).append("-").append(day).append(" ").append(owner.formatTwoDigits(hour)).append(":").append(owner.formatTwoDigits(minute)).append(":00").toString();
        owner.endAmount = UIHelper.parseDateTime(owner.endDateText);
        owner.endTimeItem.setValue((new StringBuilder(String.valueOf(year))).append("-").append(month).append("-").append(day).append(" ").append(owner.formatTwoDigits(hour)).append(":").append(owner.formatTwoDigits(minute)).toString());
    }
}

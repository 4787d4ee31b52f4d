/*
 * Start-time counterpart of WorkTimeSelectEndListener: the chosen parts go to the owner's year to
 * minute fields, the text with seconds to startDateText, its parsed value to startAmount, and the
 * shorter text to startTimeItem.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.ui.widget.DateTimePickerDialog;
import com.selvono.android.common.utils.UIHelper;

class WorkTimeSelectStartListener implements DateTimePickerDialog.OnDateTimeSetListener
{
    final TravelApplicationView owner;
    
    WorkTimeSelectStartListener(TravelApplicationView owner1)
    {
        owner = owner1;
    }

    @Override
    public void onDateTimeSet(int year, int month, int day, int hour, int minute)
    {
        owner.year = year;
        owner.month = month;
        owner.day = day;
        owner.hour = hour;
        owner.minute = minute;
        // Month and day go in unpadded, so month 3 day 7 reads "-3-7"; seconds are fixed at ":00"
        // because the picker supplies none.
        owner.startDateText = (new StringBuilder(String.valueOf(year))).append("-").append(month).append("-").append(day).append(" ").append(owner.formatTwoDigits(hour)).append(":").append(owner.formatTwoDigits(minute)).append(":00").toString();
        owner.startAmount = UIHelper.parseDateTime(owner.startDateText);
        // The displayed text leaves out seconds. Hour and minute go through formatTwoDigits exactly as
        // above.
        owner.startTimeItem.setValue((new StringBuilder(String.valueOf(year))).append("-").append(month).append("-").append(day).append(" ").append(owner.formatTwoDigits(hour)).append(":").append(owner.formatTwoDigits(minute)).toString());
    }
}

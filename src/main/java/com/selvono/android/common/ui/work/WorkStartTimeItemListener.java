/*
 * Writes a chosen date and time into the ApplicationSettingItemView given at construction, as
 * year-month-day hour:minute with no seconds.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.ui.widget.DateTimePickerDialog;
import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;

class WorkStartTimeItemListener implements DateTimePickerDialog.OnDateTimeSetListener
{
    final TravelApplicationView owner;
    private final ApplicationSettingItemView item;
    
    WorkStartTimeItemListener(TravelApplicationView owner1, ApplicationSettingItemView item1)
    {
        owner = owner1;
        item = item1;
    }

    @Override
    public void onDateTimeSet(int year, int month, int day, int hour, int minute)
    {
        // Month and day are appended as received, unpadded, so month 3 day 7 gives "-3-7"; only
        // hour and minute pass through formatTwoDigits.
        item.setValue((new StringBuilder(String.valueOf(year))).append("-").append(month).append("-").append(day).append(" ").append(owner.formatTwoDigits(hour)).append(":").append(owner.formatTwoDigits(minute)).toString());
    }
}

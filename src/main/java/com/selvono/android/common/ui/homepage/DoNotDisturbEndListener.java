/*
 * Stores the picked do-not-disturb end time as zero-padded "HH:mm", shows it in endTimeText and
 * saves the settings through SettingProvider. The year, month and day arguments are ignored.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.provider.SettingProvider;
import com.selvono.android.common.ui.widget.DateTimePickerDialog;

class DoNotDisturbEndListener implements DateTimePickerDialog.OnDateTimeSetListener {
    final SettingMsgActivity activity;

    DoNotDisturbEndListener(SettingMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateTimeSet(int year, int monthOfYear, int dayOfMonth,
                              int hourOfDay, int minute) {
        String hour = hourOfDay + "";
        String mins = minute + "";
        // Single digits get a leading zero: hourOfDay 7 and minute 5 give "07:05", while 23 and 45
        // give "23:45".
        if (hourOfDay < 10) {
            hour = "0" + hour;
        }

        if (minute < 10) {
            mins = "0" + mins;
        }

        activity.userSetting.setDoNotDisturbEnd(hour + ":" + mins);
        activity.endTimeText.setText(hour + ":" + mins);
        SettingProvider.getInstance().saveSetting(activity.userSetting);
    }
}

/*
 * Stores the picked do-not-disturb start time as zero-padded "HH:mm", shows it in startTimeText
 * and saves the settings through SettingProvider. Only the hour and minute are used.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.provider.SettingProvider;
import com.selvono.android.common.ui.widget.DateTimePickerDialog;

class DoNotDisturbStartListener implements DateTimePickerDialog.OnDateTimeSetListener {
    final SettingMsgActivity activity;

    DoNotDisturbStartListener(SettingMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateTimeSet(int year, int monthOfYear, int dayOfMonth,
                              int hourOfDay, int minute) {
        String hour = hourOfDay + "";
        String mins = minute + "";
        // Values below 10 are padded: 9 and 0 become "09:00", so the stored string always has two
        // digits on each side.
        if (hourOfDay < 10) {
            hour = "0" + hour;
        }

        if (minute < 10) {
            mins = "0" + mins;
        }

        activity.userSetting.setDoNotDisturbStart(hour + ":" + mins);
        activity.startTimeText.setText(hour + ":" + mins);
        SettingProvider.getInstance().saveSetting(activity.userSetting);
    }
}

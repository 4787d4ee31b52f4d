/*
 * Builds an alarm from the time chosen in the picker and saves it through the settings activity.
 * It either keeps the id and days of the alarm being edited or starts a new one. It then turns the
 * switch on, redraws the list and day text, and submits the alarms.
 */
package com.selvono.android.common.ui.work;

import android.media.RingtoneManager;

import com.selvono.android.common.ui.widget.DateTimePickerDialog;
import com.selvono.android.common.ui.work.attendancealarm.Alarm;

class AlarmTimeSetListener implements DateTimePickerDialog.OnDateTimeSetListener {

    private final Alarm alarm;

	AlarmTimeSetListener(AttendanceSettingActivity activity, Alarm alarm) {
		this.activity = activity;
		this.alarm = alarm;
	}

	final AttendanceSettingActivity activity;



	@Override
	public void onDateTimeSet(int arg0, int arg1, int arg2, int hourOfDay, int minute) {
		// Only hour and minute are used; the first three picker values are ignored. Without an
		// edited alarm the id is -1 and the days default to DaysOfWeek(31); otherwise both are
		// carried over.
		Alarm alarm2 = new Alarm();
        if (alarm != null) {
            alarm2.id = alarm.id;
        } else {
            alarm2.id = -1;
        }
        // Set time
        alarm2.enabled = true;
        alarm2.hour = hourOfDay;
        alarm2.minute = minute;

        if (alarm != null) {
            alarm2.daysOfWeek = alarm.daysOfWeek;
        } else {
            alarm2.daysOfWeek = new Alarm.DaysOfWeek(31);
        }
        // Every saved alarm is enabled, vibrates, has an empty label and uses the default
        // notification tone, whatever the edited alarm had.
        alarm2.vibrate = true;

        alarm2.label = "";


        // Use default notification tone
        alarm2.ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        activity.saveAlarm(alarm2);
        
        activity.notifySwitch.setChecked(true);
        activity.alarmAdapter.notifyDataSetChanged();
        activity.refreshDaysOfWeek();
        activity.submitAlarms();
		
	}

}

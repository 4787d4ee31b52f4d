/*
 * Turns attendance reminders on or off. The switch state is stored under attdanceNotifySW, every
 * stored alarm is rewritten with that enabled flag, and the alarms are submitted once after the
 * loop.
 */
package com.selvono.android.common.ui.work;

import android.database.Cursor;

import com.selvono.android.common.ui.widget.SwitchButton2D;
import com.selvono.android.common.ui.work.attendancealarm.Alarm;
import com.selvono.android.common.ui.work.attendancealarm.AlarmDao;
import com.selvono.android.common.utils.AppPrefs;

class AttendanceNotifySwitchListener implements SwitchButton2D.OnSwitchChangedListener {

    AttendanceNotifySwitchListener(AttendanceSettingActivity activity) {
    	this.activity = activity;
    }

    final AttendanceSettingActivity activity;



	@Override
	public void onChanged(boolean arg0) {
        AppPrefs.putBoolean(activity.activity, "attdanceNotifySW", arg0);
        Cursor cursor = AlarmDao.queryAll(activity.getContentResolver());
        // moveToFirst is false on an empty table. With no alarms, only the preference is saved
        // before the cursor is closed and submitAlarms runs.
        if (cursor.moveToFirst()) {
            do {
                final Alarm alarm = new Alarm(cursor);
                alarm.enabled = arg0;
                activity.saveAlarm(alarm);
            } while (cursor.moveToNext());
        }
        cursor.close();
        activity.submitAlarms();
    }

}

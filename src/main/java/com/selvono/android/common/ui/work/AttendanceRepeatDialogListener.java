/*
 * Applies the repeat days chosen in the dialog. It shows them as text, assigns selectedDays to
 * every stored alarm, saves each one, and submits the alarms once afterwards.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;

import com.selvono.android.common.ui.work.attendancealarm.Alarm;
import com.selvono.android.common.ui.work.attendancealarm.AlarmDao;

class AttendanceRepeatDialogListener implements android.content.DialogInterface.OnClickListener {

    AttendanceRepeatDialogListener(AttendanceSettingActivity activity) {
    	this.activity = activity;
    }

    final AttendanceSettingActivity activity;


	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		 activity.daysOfWeekText.setVisibility(View.VISIBLE);
         activity.daysOfWeekText.setText(activity.selectedDays.toDisplayString(activity.activity, true));
         Cursor cursor = AlarmDao.queryAll(activity.getContentResolver());
         if (cursor.moveToFirst()) {
             do {
                 final Alarm alarm = new Alarm(cursor);
                 // Each alarm's own days are overwritten, so all alarms share one set of repeat
                 // days rather than one set per alarm.
                 alarm.daysOfWeek = activity.selectedDays;
                 activity.saveAlarm(alarm);
             } while (cursor.moveToNext());
         }
         cursor.close();
         activity.submitAlarms();
		
	}

	
}

/*
 * Deletes the alarm at a list position once the user confirms, then brings the settings screen
 * back in line. The alarm is found by moving a fresh AlarmDao cursor to the position the list row
 * had, so the list must show alarms in the same order as the query.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;
import android.database.Cursor;

import com.selvono.android.common.ui.work.attendancealarm.Alarm;
import com.selvono.android.common.ui.work.attendancealarm.AlarmDao;
import com.selvono.android.common.utils.AppPrefs;

class AlarmDeleteDialogListener implements android.content.DialogInterface.OnClickListener {

    AlarmDeleteDialogListener(AttendanceSettingActivity activity, int arg2) {
		this.activity = activity;
		this.position = arg2;
	}

	final AttendanceSettingActivity activity;
    private final int position;




	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		  // The position was captured when the dialog was built. If the cursor now has fewer rows,
		  // moveToPosition fails and nothing is deleted.
		  Cursor cursor = AlarmDao.queryAll(activity.getContentResolver());
          if (cursor.moveToPosition(position)) {
              AlarmDao.deleteAlarm(activity.activity, new Alarm(cursor).id);
          }
          Cursor remaining = AlarmDao.queryAll(activity.getContentResolver());
          boolean hasAlarms = remaining.moveToFirst();
          remaining.close();
          // With no alarms left, the attdanceNotifySW preference and the switch are both turned
          // off and the day display is redrawn.
          if (!hasAlarms) {
              AppPrefs.putBoolean(activity.activity, "attdanceNotifySW", false);
              activity.notifySwitch.setChecked(false);
              activity.refreshDaysOfWeek();
          }
          cursor.close();

          // The list refresh and submitAlarms run whether or not a row was deleted.
          activity.alarmAdapter.notifyDataSetChanged();

          activity.submitAlarms();
	}

}

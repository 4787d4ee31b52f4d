/*
 * Records each day toggled in the repeat-days dialog into the activity's selectedDays, by item
 * index and checked state. AttendanceRepeatDialogListener later applies it to the alarms.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

class AttendanceMultiChoiceListener implements android.content.DialogInterface.OnMultiChoiceClickListener {

    AttendanceMultiChoiceListener(AttendanceSettingActivity activity) {
    	this.activity = activity;
    }

    final AttendanceSettingActivity activity;


	@Override
	public void onClick(DialogInterface arg0, int arg1, boolean arg2) {
		activity.selectedDays.setDay(arg1, arg2);
	}

}

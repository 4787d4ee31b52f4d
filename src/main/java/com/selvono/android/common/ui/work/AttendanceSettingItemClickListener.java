/*
 * Opens the time picker for the tapped alarm row by passing the raw list position to
 * showTimePicker; the row id is ignored.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.AdapterView;

class AttendanceSettingItemClickListener implements AdapterView.OnItemClickListener {

    final AttendanceSettingActivity activity;
    AttendanceSettingItemClickListener(AttendanceSettingActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        activity.showTimePicker(arg2);
	}

	
}

/*
 * Opens the repeat-days dialog of the attendance settings screen on any click, without checking
 * which view was clicked.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

class AttendanceSettingClickListener implements View.OnClickListener {
    AttendanceSettingClickListener(AttendanceSettingActivity activity) {
        this.activity = activity;
    }

    final AttendanceSettingActivity activity;



	@Override
	public void onClick(View arg0) {
        activity.showDaysDialog();
	}

	
}

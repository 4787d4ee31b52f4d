/*
 * Click handler that opens AttendanceSettingActivity, passing the host's activity field to
 * AttendanceSettingActivity.start.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

class AttendanceSettingOpenListener
    implements android.view.View.OnClickListener
{

    AttendanceSettingOpenListener(AttendanceActivity attendanceactivity)
    {
        activity = attendanceactivity;
    }

    @Override
    public void onClick(View v)
    {
        AttendanceSettingActivity.start(activity.activity);
    }

    final AttendanceActivity activity;
}

/*
 * Click handler that opens AttendanceListActivity, passing the host's activity field to
 * AttendanceListActivity.start.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

class AttendanceOpenListListener
    implements android.view.View.OnClickListener
{

    AttendanceOpenListListener(AttendanceActivity attendanceactivity)
    {
        activity = attendanceactivity;
    }

    @Override
    public void onClick(View v)
    {
        AttendanceListActivity.start(activity.activity);
    }

    final AttendanceActivity activity;
}

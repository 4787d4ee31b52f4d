/*
 * Dialog button handler that closes the dialog, then opens the attendance settings screen from the
 * AttendanceActivity's activity field.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

class AttendanceGoSettingListener
    implements android.content.DialogInterface.OnClickListener
{

    AttendanceGoSettingListener(AttendanceActivity attendanceactivity)
    {
        activity = attendanceactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        AttendanceSettingActivity.start(activity.activity);
    }

    final AttendanceActivity activity;
}

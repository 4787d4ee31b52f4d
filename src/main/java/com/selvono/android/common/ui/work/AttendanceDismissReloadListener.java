/*
 * Dialog button handler that dismisses the dialog and then asks AttendanceActivity to run
 * onTimeChecked; it holds nothing but the activity reference.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

class AttendanceDismissReloadListener
    implements android.content.DialogInterface.OnClickListener
{

    AttendanceDismissReloadListener(AttendanceActivity attendanceactivity)
    {
        activity = attendanceactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.onTimeChecked();
    }

    final AttendanceActivity activity;
}

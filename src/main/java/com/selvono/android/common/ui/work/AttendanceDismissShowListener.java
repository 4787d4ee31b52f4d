/*
 * Dialog button handler that dismisses its own dialog and then shows the activity's noteDialog, so
 * the note prompt follows the first dialog.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

class AttendanceDismissShowListener
    implements android.content.DialogInterface.OnClickListener
{

    AttendanceDismissShowListener(AttendanceActivity attendanceactivity)
    {
        activity = attendanceactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.noteDialog.show();
    }

    final AttendanceActivity activity;
}

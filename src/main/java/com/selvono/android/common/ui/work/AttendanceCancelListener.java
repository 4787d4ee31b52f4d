/*
 * Dialog confirm handler that dismisses the dialog and sends a checkIn request for one attendance
 * entry, with AttendanceCancelCallback handling the reply.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.AttendanceDetail;

class AttendanceCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    AttendanceCancelListener(AttendanceActivity attendanceactivity)
    {
        activity = attendanceactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // (size - 1) - 1 picks the second-to-last entry: with five entries, index 3.
        int id = ((AttendanceDetail)activity.details.get((activity.details.size() - 1) - 1)).getId();
        AppModel.getInstance().getAttendanceRequest().checkIn(activity.activity, new AttendanceCancelCallback(this), id);
    }

    final AttendanceActivity activity;
}

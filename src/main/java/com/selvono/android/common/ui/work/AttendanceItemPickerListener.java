/*
 * Stores the clicked view's tag as activity.mode and opens the note dialog for that entry.
 */
package com.selvono.android.common.ui.work;

import android.text.TextUtils;
import android.view.View;

class AttendanceItemPickerListener
    implements android.view.View.OnClickListener
{

    AttendanceItemPickerListener(AttendanceActivity attendanceactivity)
    {
        activity = attendanceactivity;
    }

    @Override
    public void onClick(View v)
    {
        // Tag "2" gives mode 2 and an empty tag gives 0; a non-numeric tag throws
        // NumberFormatException.
        activity.mode = Integer.valueOf(TextUtils.isEmpty(v.getTag().toString()) ? "0" : v.getTag().toString()).intValue();
        activity.noteDialog.show();
    }

    final AttendanceActivity activity;
}

/*
 * Stores the clicked view's tag as activity.mode, parsed as in AttendanceItemPickerListener, and
 * starts clockIn for that view.
 */
package com.selvono.android.common.ui.work;

import android.text.TextUtils;
import android.view.View;

class AttendanceItemSelectListener
    implements android.view.View.OnClickListener
{

    AttendanceItemSelectListener(AttendanceActivity attendanceactivity)
    {
        activity = attendanceactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.mode = Integer.valueOf(TextUtils.isEmpty(view.getTag().toString()) ? "0" : view.getTag().toString()).intValue();
        // clockIn receives the mode just stored, so activity.mode and the argument agree.
        activity.clockIn(view, activity.mode);
    }

    final AttendanceActivity activity;
}

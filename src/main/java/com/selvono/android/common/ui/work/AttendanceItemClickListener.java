/*
 * Routes taps in the image grid of AttendanceActivity: a view tagged "add" opens the camera, any
 * other opens the album at its position.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.AdapterView;

class AttendanceItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    AttendanceItemClickListener(AttendanceActivity attendanceactivity)
    {
        activity = attendanceactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        String tag = (String)view.getTag();
        // A view with no tag takes the album branch too.
        if(tag != null && tag.equals("add"))
            activity.openCamera();
        else
            activity.openAlbum(position);
    }

    final AttendanceActivity activity;
}

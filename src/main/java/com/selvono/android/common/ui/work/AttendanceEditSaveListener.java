package com.selvono.android.common.ui.work;

import android.content.DialogInterface;
import android.widget.EditText;

class AttendanceEditSaveListener
    implements android.content.DialogInterface.OnClickListener
{

    AttendanceEditSaveListener(AttendanceActivity attendanceactivity, EditText edittext)
    {
        activity = attendanceactivity;
        editText = edittext;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // resetImages clears the edit text before the dialog is dismissed. The same call follows a
        // successful note submit.
        activity.resetImages(editText);
        dialog.dismiss();
    }

    final AttendanceActivity activity;
    private final EditText editText;
}
